/*
 * Renders a cart notice model as an HTML title over a background color and collapses the whole
 * view when there is no title. onFinishInflate must run before bindView so the title view exists.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.dortatia.android.R
import com.dortatia.android.sections.model.panel.fullwidth.CartItemNoticeV1Model
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.ViewHelper

import org.sufficientlysecure.htmltextview.HtmlTextView

class CartItemNoticeV1View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in onFinishInflate; reading it before then throws, because it is lateinit.
     */
    private lateinit var titleSpan: HtmlTextView

    override fun onFinishInflate()  {
        super.onFinishInflate()
        titleSpan = findViewById(R.id.title_span)
    }

    fun bindView(cartItemNoticeV1: CartItemNoticeV1Model) {
        SafetyHelper.tryCatch {
            // A null or empty titleSpan gives GONE, but the steps below still run, so the colors
            // and alignment stay current for a later bind.
            visibility = if (cartItemNoticeV1.titleSpan.isNullOrEmpty()) View.GONE else View.VISIBLE
            setBackgroundColor(ColorHelper.parseColor(cartItemNoticeV1.backgroundColor, ContextCompat.getColor(context, R.color.smart_white)))
            titleSpan.setHtmlFromString(cartItemNoticeV1.titleSpan)
            ViewHelper.setTextAlignment(titleSpan, cartItemNoticeV1.alignment)
        }
    }

}
