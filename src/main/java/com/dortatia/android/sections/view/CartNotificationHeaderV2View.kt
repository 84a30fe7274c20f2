/*
 * Binds a simpler cart header: an HTML title with configurable alignment, an optional image and a
 * flat background color, with no click handling or border. Views are found in onFinishInflate,
 * which must run before bindView.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.dortatia.android.R
import com.dortatia.android.sections.model.panel.fullwidth.CartNotificationHeaderV2Model
import com.dortatia.android.sections.util.SectionAlignment
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.ImageType
import com.dortatia.android.util.SafetyHelper

import org.sufficientlysecure.htmltextview.HtmlTextView

class CartNotificationHeaderV2View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var titleTextView: HtmlTextView
    private lateinit var imageView: ImageView

    override fun onFinishInflate() {
        super.onFinishInflate()
        SafetyHelper.tryCatch {
            titleTextView = findViewById(R.id.cart_notification_header_v2_title_span)
            imageView = findViewById(R.id.cart_notification_header_v2_image);
        }
    }

    fun bindView(model: CartNotificationHeaderV2Model) {
        if (!TextUtils.isEmpty(model.titleSpan)) {
            titleTextView.visibility = View.VISIBLE
            titleTextView.setHtmlFromString(model.titleSpan)
            // Maps the section alignment to gravity: RIGHT gives END, CENTER gives CENTER, and any
            // other value falls to START.
            titleTextView.gravity = when (model.alignment) {
                SectionAlignment.RIGHT -> Gravity.END
                SectionAlignment.CENTER -> Gravity.CENTER
                else -> Gravity.START
            }
        } else {
            titleTextView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(model.imageUrl)) {
            imageView.visibility = View.VISIBLE
            // The raw imageUrl goes through ImageType.EVENT_LIST.buildUrl before loading, the same
            // as in the V1 header.
            ImageLoaderHelper.loadImageFromUrl(imageView, ImageType.EVENT_LIST.buildUrl(model.imageUrl))
        } else {
            // Unlike in the V1 header, a missing image is GONE, so the LinearLayout closes the gap
            // the image would take.
            imageView.visibility = View.GONE
        }
        // A null or empty backgroundColor gives Color.WHITE. Otherwise the string goes through the
        // one-argument ColorHelper.parseColor.
        val backgroundColor = if (!TextUtils.isEmpty(model.backgroundColor)) ColorHelper.parseColor(model.backgroundColor) else Color.WHITE
        setBackgroundColor(backgroundColor)
    }
}
