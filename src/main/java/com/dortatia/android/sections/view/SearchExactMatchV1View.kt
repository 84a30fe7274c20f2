/*
 * Binds a SearchExactMatchV1Model onto a full-width row with an optional image and an HTML title
 * and subtitle. setData runs three steps in order, each in its own SafetyHelper.tryCatch:
 * container setup, then the image, then the text. Container setup calls
 * BindHelper.undoParentLeftPadding before styling and makes the whole row report a CLICK
 * interaction when tapped. The binding comes from onFinishInflate, so setData needs an inflated
 * view.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortatia.android.databinding.SectionSearchExactMatchV1Binding
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.model.panel.fullwidth.SearchExactMatchV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.SafetyHelper

class SearchExactMatchV1View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private lateinit var binding: SectionSearchExactMatchV1Binding

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = SectionSearchExactMatchV1Binding.bind(this)
    }

    fun setData(model: SearchExactMatchV1Model) {
        setupContainerView(model)
        setupImage(model)
        setupBody(model)
    }

    private fun setupContainerView(model: SearchExactMatchV1Model) {
        SafetyHelper.tryCatch {
            BindHelper.undoParentLeftPadding(this, model.sectionContext)

            // A missing or unparseable color falls back to transparent.
            setBackgroundColor(ColorHelper.parseColor(model.backgroundColor, Color.TRANSPARENT))

            // The listener captures this model and parses its URI only when tapped; rebinding
            // replaces the listener.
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

    private fun setupImage(model: SearchExactMatchV1Model) {
        SafetyHelper.tryCatch {
            // A null, empty or whitespace-only URL such as "  " hides the whole image group
            // instead of loading anything.
            if (!model.imageUrl.isNullOrBlank()) {
                ImageLoaderHelper.loadImageFromUrl(
                    binding.searchExactMatchV1Image,
                    model.imageUrl
                )

                binding.searchExactMatchV1ImageGroup.visibility = View.VISIBLE
            } else {
                binding.searchExactMatchV1ImageGroup.visibility = View.GONE
            }
        }
    }

    private fun setupBody(model: SearchExactMatchV1Model) {
        SafetyHelper.tryCatch {
            // Both lines are set even when the subtitle is empty; unlike the image, no hide step
            // applies here.
            binding.searchExactMatchV1Title.setHtmlFromString(model.titleSpan)
            binding.searchExactMatchV1Subtitle.setHtmlFromString(model.subtitleSpan)
        }
    }
}
