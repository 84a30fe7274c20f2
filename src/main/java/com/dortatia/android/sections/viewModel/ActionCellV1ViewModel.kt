/*
 * Turns an ActionCellV1Model section into UI state and handles clicks on its cell. setSection must
 * run before onActionCellClicked: it sets the analytics page fields, saves the URI and tags the
 * click handler reads, and publishes the converted cell through the LiveData.
 */
package com.dortatia.android.sections.viewModel

import androidx.lifecycle.MutableLiveData
import com.dortatia.android.design.components.actioncell.converters.ActionCellDTOWrapperToModelConverter
import com.dortatia.android.sections.ActionCellV1Analytics
import com.dortatia.android.sections.model.panel.fullwidth.ActionCellV1Model
import com.dortatia.android.sections.mvvm.EmptySectionViewState
import com.dortatia.android.sections.mvvm.SectionViewModel

private const val PAGE_NAME = "checkout"

class ActionCellV1ViewModel internal constructor(
    private val actionCellConverter: ActionCellDTOWrapperToModelConverter,
    private val analytics: ActionCellV1Analytics
) :
    SectionViewModel<ActionCellV1Model, EmptySectionViewState>(EmptySectionViewState) {

    private var analyticsTags: Map<String, Any>? = null
    /**
     * Set only in setSection, so a click handled before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var protocolUri: String
    val actionCellUIModelLiveData = MutableLiveData<ActionCellUIModel>()

    override fun setSection(section: ActionCellV1Model) {
        super.setSection(section)

        analytics.currentPageUri = section.navigationUri
        // Falls back to "checkout" when the section has no page name.
        analytics.currentPageName = section.pageName ?: PAGE_NAME

        // keep this for onClick later
        protocolUri = section.actionCellWrapper.protocolUri
        analyticsTags = section.actionCellWrapper.analytics?.tags

        // Only the action cell of the converted result is kept, and the title span comes straight
        // from the section.
        actionCellUIModelLiveData.value = ActionCellUIModel(
            titleSpan = section.titleSpan,
            actionCell = actionCellConverter.convert(section.actionCellWrapper).actionCell
        )
    }

    // logs the click and forwards the resulting interaction to the fragment
    fun onActionCellClicked() {
        // Whatever logOnActionCellClicked returns becomes the fragment interaction, built from the
        // URI and tags saved by setSection.
        onFragmentInteraction(
            analytics.logOnActionCellClicked(
                protocolUri,
                analyticsTags
            )
        )
    }
}
