/*
 * Shows one full-width search suggestion row with an HTML title and a row-wide click handler that
 * reports the model's protocol URI, analytics tags and positions. setData sets up the container
 * first and then the title, each inside SafetyHelper.tryCatch, using the binding created in
 * onFinishInflate.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortatia.android.databinding.SectionSearchSuggestionV1Binding
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.model.panel.fullwidth.SearchSuggestionV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.SafetyHelper

class SearchSuggestionV1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bound in onFinishInflate; setData needs inflation to have finished.
     */
    private lateinit var binding: SectionSearchSuggestionV1Binding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SectionSearchSuggestionV1Binding.bind(this)
    }

    fun setData(model: SearchSuggestionV1Model) {
        setupContainerView(model)
        setupBody(model)
    }

    private fun setupContainerView(model: SearchSuggestionV1Model) {
        SafetyHelper.tryCatch {
            // Padding and background are applied before the click handler, and a color that is
            // missing or cannot be parsed falls back to transparent.
            BindHelper.undoParentLeftPadding(this, model.sectionContext)
            setBackgroundColor(ColorHelper.parseColor(model.backgroundColor, Color.TRANSPARENT))
            setOnClickListener {
                // Parsing happens at tap time, using the model captured by the most recent setData
                // call.
                val uri = Uri.parse(model.protocolUri)
                AnalyticsHelper.performInteraction(
                    model.sectionContext,
                    AnalyticsHelper.DLRAction.CLICK,
                    uri,
                    model.analyticsTags,
                    null,
                    model.containerPosition,
                    model.tilePosition
                )
            }
        }
    }

    private fun setupBody(model: SearchSuggestionV1Model) {
        SafetyHelper.tryCatch {
            binding.searchSuggestionV1Title.setHtmlFromString(model.titleSpan)
        }
    }
}
