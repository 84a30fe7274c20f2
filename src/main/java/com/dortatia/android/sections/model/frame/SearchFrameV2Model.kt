/*
 * Describes a search frame section with a list of tabs and an optional suggestion overlay, with
 * field names for Gson mapped through SerializedName. The section system inflates the view with
 * getSectionView and then passes it to bindSection, which hands this model to SearchFrameV2View.
 * The view can ask the model for each tab's navigation target and for whether and how to show the
 * suggestion overlay.
 */
package com.dortatia.android.sections.model.frame

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.annotation.Section
import com.google.gson.annotations.SerializedName
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.view.AbstractSectionView
import com.dortatia.android.sections.view.SearchFrameV2View
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.UriHelper

@Section(sectionKey = "search_frame_v2")
data class SearchFrameV2Model(
    val tabs: List<Tab> = emptyList(),
    val suggestion: Suggestion? = null
) : FrameModel() {

    override fun getSectionView(layoutInflater: LayoutInflater,
                                container: ViewGroup): AbstractSectionView<*> {

        // The cast expects the root of fragment_search_frame_v2 to be an AbstractSectionView; if
        // it is not, Kotlin throws ClassCastException here.
        return layoutInflater.inflate(R.layout.fragment_search_frame_v2, container, false)
                as AbstractSectionView<*>
    }

    override fun bindSection(sectionView: AbstractSectionView<*>,
                             sectionContext: SectionsHelper.SectionContext) {
        // The base binding runs before the view-specific bind. The cast after it expects the view
        // that getSectionView built.
        super.bindSection(sectionView, sectionContext)
        (sectionView as SearchFrameV2View).bindSection(this)
    }

    override fun getFrameType(): FrameModel.FrameType {
        return FrameModel.FrameType.SEARCH_FRAME_V2
    }

    /**
     * Returns the suggestions overlay for this model, if available.
     */
    val suggestionsOverlay: SuggestionOverlay?
        get() {
            val suggestion = suggestion
            return suggestion?.overlay
        }

    /**
     * Indicates whether suggestions should be shown.
     *
     */
    fun showSuggestions(): Boolean {
        // Returns true only when a Suggestion is present and its overlay is non-null.
        return suggestionsOverlay != null
    }

    fun navigationUri(forTab: Tab): Uri {
        // A tab whose path is "results" gets a URI built from that path. A tab with no path falls
        // back to this frame's own navigationUri.
        return if (forTab.path != null) {
            UriHelper.Navigation.buildSearchTabUri(forTab.path)
        } else {
            navigationUri
        }
    }

    data class Tab(
            val labelSpan: String,
            val labelSelectedSpan: String,
            val resultsContent: FrameModel,
            val tabName: String,
            val path: String? = null
    )

    /**
     * minTypedCharacters defaults to 3, the same value as
     * SUGGESTIONS_MIN_TYPED_CHARACTERS_DEFAULT.
     */
    data class Suggestion(
        val minTypedCharacters: Int = 3,
        val overlay: SuggestionOverlay
    )

    data class SuggestionOverlay(
            @SerializedName("one_column_frame_v1")
            val sectionModel: OneColumnFrameV1Model,
            @SerializedName("background_color")
            private val backgroundColor: String? = null
    ) {
        /**
         * Returns the background color for the overlay. Defaults to almost white.
         *
         * @return a [ColorInt]
         */
        @ColorInt
        fun backgroundColor(ctxt: Context): Int {
            // Passes the raw color string to ColorHelper.parseColor, with the almost_white
            // resource color as the fallback.
            return ColorHelper.parseColor(backgroundColor,
                    ContextCompat.getColor(ctxt, R.color.almost_white))
        }
    }

    companion object {
        const val SUGGESTIONS_MIN_TYPED_CHARACTERS_DEFAULT = 3
    }
}
