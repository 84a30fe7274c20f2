/*
 * Shows an HTML title with a colored band, an optional background color and a bordered text
 * background, all driven by a DescriptletV7Model. Views are found in onFinishInflate, and bindView
 * then applies the background, band, title and margins in that order.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.model.panel.fullwidth.DescriptletV7Model
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.SafetyHelper
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * DescriptletV7View display a descriptive text.
 *
 */
class DescriptletV7View @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var band: BandView
    private lateinit var titleSpan: HtmlTextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        SafetyHelper.tryCatch {
            band = findViewById(R.id.descriplet_v7_band)
            titleSpan = findViewById(R.id.title_span)
        }
    }

    /**
     * Populate the data into the views
     *
     *
     * @param model the [DescriptletV7Model] which contains details about how to populate the
     * view.
     */
    fun bindView(model: DescriptletV7Model) {
        bindBackground(model)
        bindBand(model)
        bindTitle(model)
        setupMargins(model)
    }

    private fun bindBackground(section: DescriptletV7Model) {
        // A null backgroundColor leaves the current background as it is; no default color is
        // applied.
        section.backgroundColor?.let {
            setBackgroundColor(ColorHelper.parseColor(it))
        }
    }

    private fun bindBand(section: DescriptletV7Model) {
        band.setBandColor(section.bandColor)
    }

    private fun bindTitle(section: DescriptletV7Model) {
        titleSpan.setHtmlFromString(section.titleSpan)

        // mutate() gives this view its own drawable state, so the stroke does not change other
        // views that share the same background; a background that is not a GradientDrawable gets
        // no border.
        val gradientDrawable = titleSpan.background?.mutate() as? GradientDrawable
        if (gradientDrawable != null) {
            gradientDrawable.setStroke(
                    context.resources.getDimensionPixelSize(R.dimen.descriptlet_v7_text_border_width),
                    ColorHelper.parseColor(section.borderColor)
            )
            // Redraws the view so the new stroke shows.
            titleSpan.invalidate()
        }
    }

    private fun setupMargins(section: DescriptletV7Model) {
        // Side margins are applied only on the "/view/checkout" path; a null or empty bandColor
        // selects the without-band dimension.
        if (section.navigationUri.path == "/view/checkout") {
            BindHelper.setLeftRightMargin(this, resources.getDimensionPixelSize(if (section.bandColor.isNullOrEmpty()) R.dimen.checkout_margin_left_right_without_band else R.dimen.checkout_margin_left_right_with_band))
        }
    }
}
