/*
 * Binds a SearchDrillInV1Model onto a tappable row. setData first sets the background and click
 * handling on the row itself, then renders the HTML title. Each of the two steps runs in its own
 * SafetyHelper.tryCatch, and the binding must already exist from onFinishInflate.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortatia.android.databinding.SectionSearchDrillInV1Binding
import com.dortatia.android.sections.model.panel.fullwidth.SearchDrillInV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.SafetyHelper

class SearchDrillInV1View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Created in onFinishInflate, so setData needs a fully inflated view.
     */
    private lateinit var binding: SectionSearchDrillInV1Binding

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = SectionSearchDrillInV1Binding.bind(this)
    }

    fun setData(model: SearchDrillInV1Model) {
        setupContainerView(model)
        setupBody(model)
    }

    private fun setupContainerView(model: SearchDrillInV1Model) {
        SafetyHelper.tryCatch {
            // A missing or unparseable color leaves the row transparent.
            setBackgroundColor(ColorHelper.parseColor(model.backgroundColor, Color.TRANSPARENT))

            // Each setData replaces this listener, so a tap reports against the most recently
            // bound model and parses its URI only at tap time.
            setOnClickListener {
                val uri = Uri.parse(model.protocolUri)
                AnalyticsHelper.performInteraction(
                    model.sectionContext,
                    AnalyticsHelper.DLRAction.CLICK,
                    uri,
                    model.analyticsTags,
                    null,
                    model.containerPosition,
                    model.tilePosition,
                )
            }
        }
    }

    private fun setupBody(model: SearchDrillInV1Model) {
        SafetyHelper.tryCatch {
            binding.searchDrillInV1Title.setHtmlFromString(model.titleSpan)
        }
    }
}
