/*
 * Shows a clickable square tile made of an image and an HTML title, with optional alignment and a
 * fixed width. setData stores the model and registers the view as its own click listener. onClick
 * then reports a CLICK interaction with that stored model and its protocolUri. The binding is set
 * in onFinishInflate, so the view must come from XML.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.dortatia.android.databinding.SectionSquareImageTileV1Binding
import com.dortatia.android.sections.model.panel.cell.SquareImageTileV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.ViewHelper

class SquareImageTileV1View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), View.OnClickListener {
    private lateinit var binding: SectionSquareImageTileV1Binding
    private lateinit var model: SquareImageTileV1Model

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SectionSquareImageTileV1Binding.bind(this)
    }

    fun setData(model: SquareImageTileV1Model) {
        SafetyHelper.tryCatch {
            // The model is stored before the listener is set, because onClick reads this field. A
            // click before any setData would find it uninitialised.
            this.model = model
            setOnClickListener(this)
            ImageLoaderHelper.loadImageFromUrl(binding.squareTileImageView, model.imageUrl)
            binding.squareTileTitleView.setHtmlFromString(model.titleSpan)
            ViewHelper.setTextAlignment(binding.squareTileTitleView, model.textAlignment)
            // A width of 0 keeps the width from the layout.
            if (model.width != 0) {
                val params = binding.root.layoutParams
                // layoutParams is null until the view has a parent, and in that case the width is
                // not applied.
                if (params != null) {
                    params.width = model.width
                    binding.root.layoutParams = params
                }
            }
        }
    }

    override fun onClick(view: View) {
        SafetyHelper.tryCatch {
            AnalyticsHelper.performInteraction(model, AnalyticsHelper.DLRAction.CLICK, model.protocolUri)
        }
    }
}
