/*
 * Turns a header section model into a UI model for display, and reports the header's clicks to
 * analytics. The UI model is mapped from the section LiveData, so it is rebuilt whenever the
 * section model changes and is null while the section is null. Each click handler sends one click
 * interaction through AnalyticsHelper. The button uses its own protocol URI, the toggle builds a
 * filter navigation URI, and the description is reported only when its left action carries a URI.
 */
package com.dortatia.android.sections.viewModel

import android.net.Uri
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV9Model
import com.dortatia.android.sections.mvvm.EmptySectionViewState
import com.dortatia.android.sections.mvvm.SectionViewModel
import com.dortatia.android.sections.util.Toggle
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.UriHelper
import java.util.HashMap

class HeaderV9ViewModel(private val buttonDTOConverter: ButtonDTOWrapperToModelConverter) :
    SectionViewModel<HeaderV9Model, EmptySectionViewState>(EmptySectionViewState) {
    val headerV9UIModelLiveData: LiveData<HeaderV9UIModel?> =
        Transformations.map(sectionLiveData) {
            it?.let { sectionModel ->
                HeaderV9UIModel(
                    sectionModel.titleSpan,
                    sectionModel.subtitleSpan,
                    buttonDTOConverter.convert(sectionModel.buttonWrapper),
                    sectionModel.viewHolderSectionContext,
                    ColorHelper.parseColor(sectionModel.backgroundColor, 0),
                    sectionModel.leftAction
                )
            }
        }

    fun buttonClicked(uiModel: HeaderV9UIModel) {
        // Only the button's URI is reported here; no analytics tags or event id are passed, unlike
        // the toggle and description handlers.
        AnalyticsHelper.performInteractionNoPosition(
            uiModel.sectionContext,
            AnalyticsHelper.DLRAction.CLICK,
            Uri.parse(uiModel.buttonWrapper.protocolUri),
            null,
            null
        )
    }

    fun toggleClicked(isChecked: Boolean, toggle: Toggle, sectionContext: SectionsHelper.SectionContext) {
        // A checked toggle passes its name and value as the filter; an unchecked one passes none.
        val navigationUri = UriHelper.Navigation.buildFilterToggleUri(
            if (isChecked) Pair(toggle.name, toggle.value) else null
        )
        // An unchecked toggle sends these tags as returned. A checked one adds a "filters" entry
        // holding a single name-to-value map; for example, a toggle named size with value large
        // adds filters = {size: large}.
        val analyticsTags = sectionContext.getAnalyticsTags()
        if (isChecked) {
            val filters: MutableMap<String, Any> = HashMap()
            filters[toggle.name] = toggle.value
            analyticsTags["filters"] = filters
        }

        // The event id comes from the section's own navigation URI, while the reported URI is the
        // filter URI built above.
        AnalyticsHelper.performInteractionNoPosition(
            sectionContext,
            AnalyticsHelper.DLRAction.CLICK,
            navigationUri,
            analyticsTags,
            null,
            UriHelper.Navigation.getEventId(sectionContext.navigationUri),
            null,
            null
        )
    }

    fun descriptionClicked(uiModel: HeaderV9UIModel) {
        // Nothing is logged when the left action, its description or its protocol URI is null.
        uiModel.leftAction?.description?.protocolUri?.let { protocolUri ->
            val analyticsTags = uiModel.sectionContext.getAnalyticsTags()
            AnalyticsHelper.performInteractionNoPosition(
                uiModel.sectionContext,
                AnalyticsHelper.DLRAction.CLICK,
                Uri.parse(protocolUri),
                analyticsTags,
                null,
                UriHelper.Navigation.getEventId(uiModel.sectionContext.navigationUri),
                null,
                null
            )
        }
    }
}
