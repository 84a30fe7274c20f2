/*
 * Binds a full-width horizontal product section: a header with optional HTML title and
 * description, a recycler of product items, and a background colored from the model and optionally
 * tiled with a loaded bitmap. onFinishInflate must run before bindView, because it assigns the
 * child-view fields that bindView uses. The view is its own bitmap target: bindView requests an
 * image sized to the background's measured width, and onBitmapLoaded later tiles it horizontally.
 * Header clicks pass the bound model and the header's protocol URI to
 * AnalyticsHelper.performInteraction.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.ProductHorizontalV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.DisplayUtil
import com.dortatia.android.util.ImageHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.impressions.ImpressionRecyclerView

import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 *
 * Horizontal product section with an optional header and a tiled background.
 *
 */
class ProductHorizontalV1View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, ImageLoaderHelper.ImageLoaderBitmapTarget {

    private lateinit var sectionHeaderContainer: LinearLayout
    private lateinit var sectionHeaderTitle: HtmlTextView
    private lateinit var sectionHeaderDescription: HtmlTextView
    /**
     * A var so that bindView can replace the inflated recycler with an impression-tracking
     * wrapper.
     */
    private lateinit var sectionRecyclerView: SectionsHelper.SectionsRecyclerView
    private lateinit var containerFrameBackground: View

    private lateinit var model: ProductHorizontalV1Model

    override fun onFinishInflate() {
        super.onFinishInflate()
        sectionHeaderContainer = findViewById(R.id.section_header_container)
        sectionHeaderTitle = findViewById(R.id.section_header_title)
        sectionHeaderDescription = findViewById(R.id.section_header_description)
        // The type argument makes the lookup return SectionsRecyclerViewImpl, which is the type
        // bindView checks for before wrapping.
        sectionRecyclerView = findViewById<SectionsRecyclerViewImpl>(R.id.section_recycler)
        containerFrameBackground = findViewById(R.id.product_container_frame_background)
    }

    /**
     * The model field is set before the header click listener is registered, so onClick never
     * reads an uninitialized model.
     */
    fun bindView(model: ProductHorizontalV1Model, sectionContext: SectionsHelper.SectionContext) {
        SafetyHelper.tryCatch {
            this.model = model
            // enable container click handler
            sectionHeaderContainer.setOnClickListener(this)
            // wrap the recycler for tile impressions when the model has impression options
            if (sectionRecyclerView is SectionsRecyclerViewImpl && model.hasTileImpressionOptions()) {
                sectionRecyclerView =
                    ImpressionRecyclerView(sectionRecyclerView, model)
            }
            sectionRecyclerView.setData(model.items, sectionContext, false)
            // Narrow sections prefetch fewer tiles. For example, widthDp 400 gives 2 and widthDp
            // 600 gives 6; exactly 533 falls into the else branch and gives 6.
            val config = if (sectionContext.widthDp < 533) {
                2
            } else {
                6
            }
            sectionRecyclerView.sectionsLayoutManager.initialPrefetchItemCount = config

            ImageHelper.setBackground(containerFrameBackground, null)
            /**
             * Measure the background so its width is known before picking the image
             */
            if (containerFrameBackground.measuredWidth == 0) {
                // Before layout the measured width is 0. Measuring at exactly the section width,
                // converted from dp to px, with unconstrained height gives the image-URL choice
                // below a real width.
                containerFrameBackground.measure(
                    MeasureSpec.makeMeasureSpec(
                        DisplayUtil.convertDpToPx(sectionContext.widthDp),
                        MeasureSpec.EXACTLY
                    ),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
            }
            // Add the background based on the BG color or URL.
            containerFrameBackground.setBackgroundColor(
                ColorHelper.parseColor(
                    model.backgroundColor,
                    ContextCompat.getColor(context, R.color.almost_white)
                )
            )
            // With no background images, only the color applies. Otherwise the load runs with this
            // view as target, and the bitmap arrives in onBitmapLoaded.
            model.backgroundImages?.let {
                ImageLoaderHelper.loadImageFromUrl(
                    this,
                    ImageHelper.getMinWidthImageUrlByPx(containerFrameBackground.measuredWidth, it)
                )
            }
            // With a header, the title and description are each shown only when non-blank; a blank
            // one is cleared and hidden. With no header, both are cleared and hidden.
            model.header?.apply {
                if (titleSpan.isNullOrBlank()) {
                    sectionHeaderTitle.setHtmlFromString("")
                    sectionHeaderTitle.visibility = GONE
                } else {
                    sectionHeaderTitle.setHtmlFromString(titleSpan)
                    sectionHeaderTitle.visibility = VISIBLE
                }
                if (descriptionSpan.isNullOrBlank()) {
                    sectionHeaderDescription.setHtmlFromString("")
                    sectionHeaderDescription.visibility = GONE
                } else {
                    sectionHeaderDescription.setHtmlFromString(descriptionSpan)
                    sectionHeaderDescription.visibility = VISIBLE
                }
            } ?: run {
                sectionHeaderTitle.setHtmlFromString("")
                sectionHeaderTitle.visibility = GONE
                sectionHeaderDescription.setHtmlFromString("")
                sectionHeaderDescription.visibility = GONE
            }
            BindHelper.undoParentLeftPadding(rootView, sectionContext)
        }
    }

    /**
     * The image loader takes its context from the background view that will show the bitmap.
     */
    override fun getTargetContext(): Context {
        return containerFrameBackground.context
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        SafetyHelper.tryCatch {
            ImageHelper.setBackgroundHorizontalTile(containerFrameBackground, bitmap)
        }
    }

    override fun onClick(v: View) {
        SafetyHelper.tryCatch {
            // Only the header container registers this listener, which bindView does.
            if (v.id == R.id.section_header_container) {
                val protocolUri = model.header?.protocolUri
                // A null or blank protocol URI sends nothing to analytics.
                if (!protocolUri.isNullOrBlank()) {
                    AnalyticsHelper.performInteraction(
                        model,
                        AnalyticsHelper.DLRAction.CLICK,
                        Uri.parse(protocolUri),
                        null,
                        null,
                        -1,
                        -1
                    )
                }
            }
        }
    }

}
