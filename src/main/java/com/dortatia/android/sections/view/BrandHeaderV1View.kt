/*
 * Shows a brand header with an optional image, an HTML title and an info text. On phones, when the
 * model has both a truncated and an expanded text, tapping the info text switches between them.
 * bindView fills the views and wires the taps, and animateTextToggle runs each switch. When the
 * animation ends, one of the two show methods sets the final state, leaving only one of the two
 * text views visible. onFinishInflate must run before bindView, because it assigns the lateinit
 * views.
 */
package com.dortatia.android.sections.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortatia.android.R
import com.dortatia.android.sections.model.panel.fullwidth.BrandHeaderV1Model
import com.dortatia.android.util.DeviceHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.ViewHelper
import org.sufficientlysecure.htmltextview.HtmlTextView

class BrandHeaderV1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var titleTextView: HtmlTextView
    private lateinit var infoTextView: HtmlTextView
    internal lateinit var expandedTextView: HtmlTextView
        private set
    private lateinit var brandImageView: ImageView

    override fun onFinishInflate() {
        super.onFinishInflate()
        SafetyHelper.tryCatch {
            brandImageView = findViewById(R.id.brand_header_v1_image)
            titleTextView = findViewById(R.id.brand_header_v1_title_span)
            infoTextView = findViewById(R.id.brand_header_v1_info_container)
            expandedTextView = findViewById(R.id.brand_header_v1_expanded_info)
        }
    }

    fun bindView(model: BrandHeaderV1Model) {
        val imageUrl = model.imageUrl

        // A null or empty URL hides the image with GONE, so it takes no layout space.
        if (imageUrl.isNullOrEmpty()) {
            brandImageView.visibility = View.GONE
        } else {
            brandImageView.visibility = View.VISIBLE
            ImageLoaderHelper.loadImageFromUrl(brandImageView, model.imageUrl)
        }
        titleTextView.setHtmlFromString(model.titleSpan)
        // Tablets, and models missing either the truncated or the expanded text, get the full
        // infoSpan with no toggle. The listeners are cleared so that a view bound earlier with a
        // toggle does not keep it.
        if (DeviceHelper.INSTANCE.isTablet() ||
                model.truncatedSpan.isNullOrEmpty() ||
                model.expandedSpan.isNullOrEmpty()) {
            showTruncatedOrInfoText(model.infoSpan)
            infoTextView.setOnClickListener(null)
            expandedTextView.setOnClickListener(null)
        } else {
            showTruncatedOrInfoText(model.truncatedSpan)
            // Tapping the truncated text brings in the expanded one, and the reverse. Both
            // listeners capture this model.
            infoTextView.setOnClickListener { animateTextToggle(model, expandedTextView, infoTextView) }
            expandedTextView.setOnClickListener { animateTextToggle(model, infoTextView, expandedTextView) }
        }
    }

    private fun animateTextToggle(model: BrandHeaderV1Model, fadingIn: View, fadingOut: View) {
        ViewHelper.animateViewToggle(fadingIn,
                fadingOut,
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The final text is chosen by view id. Ending on expandedTextView shows
                        // expandedSpan; any other view ends on truncatedSpan, not infoSpan.
                        if (fadingIn.id == expandedTextView.id) {
                            showExpandedText(model.expandedSpan)
                        } else {
                            showTruncatedOrInfoText(model.truncatedSpan)
                        }
                    }
                })
    }

    internal fun showTruncatedOrInfoText(text: String?) {
        // Alpha is reset to 1 so that a view whose alpha changed during an earlier toggle is shown
        // fully opaque.
        infoTextView.alpha = 1f
        infoTextView.visibility = View.VISIBLE
        infoTextView.setHtmlFromString(text)
        expandedTextView.visibility = View.GONE
    }

    internal fun showExpandedText(text: String?) {
        expandedTextView.alpha = 1f
        expandedTextView.visibility = View.VISIBLE
        expandedTextView.setHtmlFromString(text)
        infoTextView.visibility = View.GONE
    }
}
