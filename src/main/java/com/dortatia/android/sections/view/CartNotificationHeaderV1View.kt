/*
 * Binds a cart header notification: an optional HTML title, an optional image and a rounded,
 * bordered background. When the model carries a protocolUri, a click also reports an analytics
 * interaction for that URI. Child views are resolved in onFinishInflate, which must run before
 * bindView. Each bindView resets the click state first, so a recycled view never keeps a listener
 * from an earlier model.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.CartNotificationHeaderV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.ImageType
import com.dortatia.android.util.SafetyHelper

import java.util.HashMap

import org.sufficientlysecure.htmltextview.HtmlTextView

class CartNotificationHeaderV1View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr){

    private lateinit var titleTextView: HtmlTextView
    private lateinit var imageView: ImageView

    override fun onFinishInflate() {
        super.onFinishInflate()
        SafetyHelper.tryCatch {
            titleTextView = findViewById(R.id.cart_notification_header_v1_title_span)
            imageView = findViewById(R.id.cart_notification_header_v1_image);
        }
    }

    fun bindView(model: CartNotificationHeaderV1Model) {
        // When protocolUri is null, no listener is set. Any listener set on this view by an
        // earlier bind is cleared first and the view is made non-clickable.
        setOnClickListener(null)
        isClickable = false
        model.protocolUri?.let { protocolUri ->
            setOnClickListener {
                SafetyHelper.tryCatch {
                    // The tags are the same for every click on this header: uiElement is
                    // saved_for_later and context is cart_header.
                    val analyticsTags: MutableMap<String, Any> = HashMap()
                    analyticsTags["uiElement"] = "saved_for_later"
                    analyticsTags["context"] = "cart_header"
                    // The URI string is parsed only when the user clicks. The model supplies no
                    // positions here, so the fixed values SectionsHelper.NO_POSITION, -1 and -1
                    // are passed.
                    AnalyticsHelper.performInteraction(
                        model.sectionContext,
                        AnalyticsHelper.DLRAction.CLICK,
                        Uri.parse(protocolUri),
                        analyticsTags,
                        null,
                        SectionsHelper.NO_POSITION,
                        -1,
                        -1
                    )
                }
            }
        }

        if (!TextUtils.isEmpty(model.titleSpan)) {
            titleTextView.visibility = View.VISIBLE
            titleTextView.setHtmlFromString(model.titleSpan)
        } else {
            titleTextView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(model.imageUrl)) {
            imageView.visibility = View.VISIBLE
            ImageLoaderHelper.loadImageFromUrl(imageView, ImageType.EVENT_LIST.buildUrl(model.imageUrl))
        } else {
            // INVISIBLE rather than GONE keeps the image's space in the ConstraintLayout, so views
            // constrained to it keep their place when there is no imageUrl.
            imageView.visibility = View.INVISIBLE
        }
        // A null or empty color string picks the default, Color.WHITE for the fill and medium_gray
        // for the border. A non-empty string goes to the one-argument ColorHelper.parseColor.
        val backgroundColor = if (!TextUtils.isEmpty(model.backgroundColor)) ColorHelper.parseColor(model.backgroundColor) else Color.WHITE
        val borderColor = if (!TextUtils.isEmpty(model.borderColor)) ColorHelper.parseColor(model.borderColor) else ContextCompat.getColor(context, R.color.medium_gray)
        SectionsHelper.setRoundedBorderBackgroundRectangleForView(
            this,
            borderColor,
                backgroundColor,
            4,
            Rect()
        )
    }
}
