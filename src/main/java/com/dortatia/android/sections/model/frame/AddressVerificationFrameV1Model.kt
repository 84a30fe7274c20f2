/*
 * Wraps the possibly null FrameData of the address verification page under the
 * address_verification_frame_v1 section key. getSectionView inflates the verification layout
 * without attaching it. bindSection then applies the base FrameModel binding before passing this
 * model to an AddressVerificationFrameV1View.
 */
package com.dortatia.android.sections.model.frame

import android.view.LayoutInflater
import android.view.ViewGroup

import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.view.AbstractSectionView
import com.dortatia.android.sections.view.AddressVerificationFrameV1View

/**
 * Model for the address verification page render.
 */
@Section(sectionKey = "address_verification_frame_v1")
class AddressVerificationFrameV1Model(val frameData: FrameData?) : FrameModel() {

    override fun getFrameType(): FrameType = FrameType.ADDRESS_VERIFICATION_FRAME_V1

    override fun getSectionView(layoutInflater: LayoutInflater, container: ViewGroup): AbstractSectionView<*> {
        // The cast requires the layout's root view to be an AbstractSectionView.
        return layoutInflater.inflate(R.layout.section_address_verification_frame_v1, container, false) as AbstractSectionView<*>
    }

    /**
     * Any view type other than AddressVerificationFrameV1View makes the cast throw, and a null
     * frameData is passed through to the view unchecked.
     */
    override fun bindSection(sectionView: AbstractSectionView<*>, sectionContext: SectionsHelper.SectionContext) {
        super.bindSection(sectionView, sectionContext)
        (sectionView as AddressVerificationFrameV1View).bindSection(this)
    }
}
