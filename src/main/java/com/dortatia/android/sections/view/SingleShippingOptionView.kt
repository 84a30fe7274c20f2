/*
 * Shows one shipping option as an image, an HTML title and an optional HTML description. The
 * layout is inflated and its child views are found in init, so setData can be called straight
 * after construction, even when the view is created in code.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dortatia.android.R
import com.dortatia.android.sections.model.panel.fullwidth.ShippingOption
import com.dortatia.android.util.ImageLoaderHelper

import org.sufficientlysecure.htmltextview.HtmlTextView

class SingleShippingOptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val image: ImageView
    private val titleSpan: HtmlTextView
    private val descriptionSpan: HtmlTextView

    init {
        View.inflate(context, R.layout.single_shipping_option_view, this)
        image = findViewById(R.id.shipping_option_image)
        titleSpan = findViewById(R.id.shipping_option_heading_txt)
        descriptionSpan = findViewById(R.id.shipping_option_description_txt)
    }

    fun setData(model: ShippingOption) {
        ImageLoaderHelper.loadImageFromUrl(image, model.imageUrl)
        titleSpan.setHtmlFromString(model.titleSpan)
        // Only null hides the description; an empty string still leaves it visible.
        if (model.descriptionSpan == null) {
            descriptionSpan.visibility = View.GONE
        } else {
            descriptionSpan.setHtmlFromString(model.descriptionSpan)
            descriptionSpan.visibility = View.VISIBLE
        }
    }
}
