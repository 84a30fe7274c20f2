/*
 * Renders a full-width banner from a BannerV3Model as three independent steps: the container's
 * height, background and click, the background image, and the text. The container height and the
 * text layout both come from the style the model picks for its widthDp, so one width decides both
 * the banner's minimum height and how title, subtitle and details are arranged. Each step sets
 * visibility, listeners or ripples in both directions, so binding a new model replaces whatever an
 * earlier one left behind. binding exists only after onFinishInflate, so setData must come after
 * inflation.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dortatia.android.databinding.BannerV3Binding
import com.dortatia.android.extensions.addRipple
import com.dortatia.android.extensions.removeRipple
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.BannerV3Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.SafetyHelper

/**
 * Handle logic for displaying the banner image, title, and subtitle view.
 * Improved banner.
 */
class BannerV3View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /** The view that will be displayed in the XML. */
    private lateinit var binding: BannerV3Binding

    /**
     * The binding is attached to this view itself, so the layout must already be inflated into
     * this FrameLayout when this runs.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = BannerV3Binding.bind(this)
    }

    /**
     * Set up the subviews of the Banner View. The image and text are set up
     * in their respective methods.
     *
     * @param banner    the BannerV3Model that describes the view being displayed
     */
    fun setData(banner: BannerV3Model, sectionContext: SectionsHelper.SectionContext) {
        setupContainerView(banner, sectionContext)
        setupBannerImage(banner)
        setupBody(banner)
    }

    /**
     * Setup the banner overall view. Handle the change of the minimum height for the banner style.
     */
    private fun setupContainerView(banner: BannerV3Model, sectionContext: SectionsHelper.SectionContext) {
        SafetyHelper.tryCatch {
            // check if this needs to undo the padding of the parent
            BindHelper.undoParentLeftPadding(this, sectionContext)

            val layoutParams = binding.root.layoutParams
            if (layoutParams != null) {
                // The minimum height goes on this view, taken from the style chosen for the
                // current width; reassigning the same layoutParams object afterwards makes the
                // view request a new layout.
                minimumHeight = banner.getStyle(banner.widthDp).getHeightPx()

                binding.root.layoutParams = layoutParams
            }

            // The colour string from the model is parsed here each time the banner is bound.
            binding.root.setBackgroundColor(ColorHelper.parseColor(banner.backgroundColor))

            // setup protocol link
            if (banner.protocolUri.isNullOrBlank()) {
                binding.root.removeRipple()
                binding.root.setOnClickListener(null)
            } else {
                binding.root.addRipple()
                // The URI is parsed at click time, and analytics uses the model's own
                // sectionContext rather than the setData parameter.
                binding.root.setOnClickListener {
                    val protocol = Uri.parse(banner.protocolUri)
                    AnalyticsHelper.performInteractionNoPosition(banner.sectionContext, AnalyticsHelper.DLRAction.CLICK, protocol, banner.analytics?.tags, null)
                }
            }
        }
    }

    private fun setupBannerImage(banner: BannerV3Model) {
        SafetyHelper.tryCatch {
            // The image URL is chosen for the current width; a null or empty result hides the
            // image view entirely instead of leaving an earlier image showing.
            val imageUrl = banner.getImageUrlByDp(banner.widthDp)

            if (!imageUrl.isNullOrEmpty()) {
                binding.backgroundImageView.visibility = View.VISIBLE
                ImageLoaderHelper.loadImageFromUrl(binding.backgroundImageView, imageUrl)
            } else {
                binding.backgroundImageView.visibility = View.GONE
            }
        }
    }

    private fun setupBody(banner: BannerV3Model) {
        SafetyHelper.tryCatch {
            val style = banner.getStyle(banner.widthDp)

            // Any style other than TALL or SHORT leaves both text views as they were.
            when (style) {
                BannerV3Model.BannerStyle.TALL -> {
                    binding.titleTextView.setHtmlFromString(banner.titleSpan)
                    // The subtitle shows if either span has text; subtitle "A" with details "B"
                    // becomes "A B", and a blank subtitle with details "B" shows just "B".
                    binding.subtitleTextView.visibility = if (!banner.subtitleSpan.isNullOrBlank() || !banner.detailsSpan.isNullOrBlank()) View.VISIBLE else View.GONE
                    binding.subtitleTextView.setHtmlFromString(if (!banner.subtitleSpan.isNullOrBlank()) {
                        if (!banner.detailsSpan.isNullOrBlank()) {
                            banner.subtitleSpan + " " + banner.detailsSpan
                        } else {
                            banner.subtitleSpan
                        }
                    } else {
                        banner.detailsSpan
                    })
                }
                BannerV3Model.BannerStyle.SHORT -> {
                    // SHORT folds the details into the title line, so title "Sale" with details
                    // "Today" shows "Sale Today" and the subtitle view is hidden.
                    val longText = if (banner.detailsSpan.isNullOrBlank()) {
                        banner.titleSpan
                    } else {
                        banner.titleSpan + " " + banner.detailsSpan
                    }
                    binding.titleTextView.setHtmlFromString(longText)
                    binding.subtitleTextView.visibility = View.GONE
                }
                else -> {
                    // pass
                }
            }
        }
    }
}
