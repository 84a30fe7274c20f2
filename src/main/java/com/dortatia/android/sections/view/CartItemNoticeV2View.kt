/*
 * Renders a cart notice in three layers: an outer background, an inner content container with its
 * own background, and a colored band from CartGroupBand, with an HTML title on top. Child views
 * are found once in onFinishInflate, which must come before bindView. bindView copies each model
 * field to its view and hides the whole view when the title is null or empty.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.dortatia.android.R
import com.dortatia.android.sections.model.panel.fullwidth.CartItemNoticeV2Model
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.ViewHelper

import org.sufficientlysecure.htmltextview.HtmlTextView

class CartItemNoticeV2View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var titleSpan: HtmlTextView
    private lateinit var contentContainer: FrameLayout
    /**
     * Looked up by id and typed as CartGroupBand, so the layout's band_container must be that
     * type.
     */
    private lateinit var bandContainer: CartGroupBand

    override fun onFinishInflate() {
        super.onFinishInflate()
        titleSpan = findViewById(R.id.title_span)
        contentContainer = findViewById(R.id.content_container)
        bandContainer = findViewById(R.id.band_container)
    }

    fun bindView(cartItemNoticeV2: CartItemNoticeV2Model) {
        SafetyHelper.tryCatch {
            visibility = if (cartItemNoticeV2.titleSpan.isNullOrEmpty()) View.GONE else View.VISIBLE
            setBackgroundColor(
                ColorHelper.parseColor(
                    cartItemNoticeV2.backgroundColor, ContextCompat.getColor(
                        context, R.color.smart_white
                    )
                )
            )
            // The inner container gets its own resource color, almost_white, next to the model's
            // contentContainerBackgroundColor, separate from the outer smart_white.
            contentContainer.setBackgroundColor(
                ColorHelper.parseColor(
                    cartItemNoticeV2.contentContainerBackgroundColor, ContextCompat.getColor(
                        context, R.color.almost_white
                    )
                )
            )
            titleSpan.setHtmlFromString(cartItemNoticeV2.titleSpan)
            ViewHelper.setTextAlignment(titleSpan, cartItemNoticeV2.alignment)
            bandContainer.setBandColor(cartItemNoticeV2.bandColor)
        }
    }

}
