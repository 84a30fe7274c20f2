/*
 * Shows one full-width instant search result row whose title comes from an HTML-formatted span in
 * the model. Tapping anywhere on the row reports a click interaction carrying the model's protocol
 * URI and positions. setData first prepares the container (padding, background, click handler) and
 * then the body, each in its own SafetyHelper.tryCatch block, and it relies on the binding created
 * in onFinishInflate.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortatia.android.databinding.SectionInstantResultV1Binding
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.model.panel.fullwidth.SearchInstantResultV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.SafetyHelper

class SearchInstantResultV1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in onFinishInflate, so calling setData on a view that has not finished
     * inflating throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SectionInstantResultV1Binding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SectionInstantResultV1Binding.bind(this)
    }

    fun setData(model: SearchInstantResultV1Model) {
        setupContainerView(model)
        setupBody(model)
    }

    /**
     * The click lambda captures this model, so after a second setData call, taps report the newer
     * model because setOnClickListener replaces the earlier listener.
     */
    private fun setupContainerView(model: SearchInstantResultV1Model) {
        SafetyHelper.tryCatch {
            BindHelper.undoParentLeftPadding(this, model.sectionContext)
            // A missing or unparseable color leaves the row without a visible background.
            setBackgroundColor(ColorHelper.parseColor(model.backgroundColor, Color.TRANSPARENT))
            setOnClickListener {
                // The URI is parsed only when the row is tapped, not when it is bound.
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

    private fun setupBody(model: SearchInstantResultV1Model) {
        SafetyHelper.tryCatch {
            // The title is set from the model's span text through setHtmlFromString rather than as
            // plain text.
            binding.searchInstantResultV1Title.setHtmlFromString(model.titleSpan)
        }
    }
}
