/*
 * Binds a SearchInstantResultHeaderV1Model onto a header that cannot be clicked. setData applies
 * BindHelper.undoParentLeftPadding and the background color, then renders the HTML title. Each
 * step sits in its own SafetyHelper.tryCatch, and the binding must already have been created in
 * onFinishInflate.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortatia.android.databinding.SectionSearchInstantResultHeaderV1Binding
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.model.panel.fullwidth.SearchInstantResultHeaderV1Model
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.SafetyHelper

class SearchInstantResultHeaderV1View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private lateinit var binding: SectionSearchInstantResultHeaderV1Binding

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = SectionSearchInstantResultHeaderV1Binding.bind(this)
    }

    /**
     * Container styling runs before the title, and neither step sets a click listener, so this
     * header reports no interactions.
     */
    fun setData(model: SearchInstantResultHeaderV1Model) {
        setupContainerView(model)
        setupBody(model)
    }

    private fun setupContainerView(model: SearchInstantResultHeaderV1Model) {
        SafetyHelper.tryCatch {
            BindHelper.undoParentLeftPadding(this, model.sectionContext)

            // A missing or unparseable color leaves the header transparent.
            setBackgroundColor(ColorHelper.parseColor(model.backgroundColor, Color.TRANSPARENT))
        }
    }

    private fun setupBody(model: SearchInstantResultHeaderV1Model) {
        SafetyHelper.tryCatch {
            binding.searchInstantResultHeaderV1Title.setHtmlFromString(model.titleSpan)
        }
    }
}
