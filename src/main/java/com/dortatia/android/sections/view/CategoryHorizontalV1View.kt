/*
 * Binds a full-width horizontal category section: a header with optional HTML title and
 * description, a horizontal list of items, a background colour, a tiled background image and a
 * divider colour. Child views are looked up once in onFinishInflate, and each bindView call then
 * fills them from the model it is given. The view is its own image-loader target, so the bitmap
 * requested in bindView comes back through onBitmapLoaded. It is also the header's click listener,
 * and onClick reads the model stored by the latest bindView.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.CategoryHorizontalV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.DisplayUtil
import com.dortatia.android.util.ImageHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.impressions.ImpressionRecyclerView
import org.sufficientlysecure.htmltextview.HtmlTextView

class CategoryHorizontalV1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener,
    ImageLoaderHelper.ImageLoaderBitmapTarget {
    private lateinit var sectionHeaderContainer: LinearLayout
    private lateinit var sectionHeaderTitle: HtmlTextView
    private lateinit var sectionHeaderDescription: HtmlTextView
    /**
     * Typed as the SectionsHelper interface so that bindView can swap the inflated implementation
     * for an ImpressionRecyclerView wrapper.
     */
    private lateinit var sectionsRecyclerView: SectionsHelper.SectionsRecyclerView
    private lateinit var categoryContainerFrameBackground: View
    private lateinit var categoryDivider: View
    /**
     * Set only in bindView. The header click listener is also attached there, so onClick cannot
     * run before this field is initialized.
     */
    private lateinit var model: CategoryHorizontalV1Model

    override fun onFinishInflate() {
        super.onFinishInflate()
        sectionHeaderContainer = findViewById(R.id.section_header_container)
        sectionHeaderTitle = findViewById(R.id.section_header_title)
        sectionHeaderDescription = findViewById(R.id.section_header_description)
        sectionsRecyclerView = findViewById<SectionsRecyclerViewImpl>(R.id.section_recycler)
        categoryContainerFrameBackground = findViewById(R.id.category_container_frame_background)
        categoryDivider = findViewById(R.id.divider)

        val layoutParams = sectionHeaderContainer.layoutParams

        (layoutParams as? LinearLayout.LayoutParams)?.let {
            // Adds a 5dp start margin only when the parent gives LinearLayout.LayoutParams.
            // Assigning the params back is what applies the changed margin.
            it.setMargins(DisplayUtil.convertDpToPx(5), 0, 0, 0)
            sectionHeaderContainer.layoutParams = it
        }
    }

    fun bindView(model: CategoryHorizontalV1Model) {
        SafetyHelper.tryCatch {
            this@CategoryHorizontalV1View.model = model

            sectionHeaderContainer.setOnClickListener(this)

            // Wrapping happens only while the field holds a SectionsRecyclerViewImpl. Once
            // replaced, the field keeps the wrapper for later binds, even for models without tile
            // impression options.
            if (sectionsRecyclerView is SectionsRecyclerViewImpl && model.hasTileImpressionOptions()) {
                sectionsRecyclerView = ImpressionRecyclerView(sectionsRecyclerView, model)
            }

            sectionsRecyclerView.setData(model.items, model, false)

            sectionsRecyclerView.sectionsLayoutManager.apply {
                // fewer items are prefetched on narrow screens
                val offScreenViews = if (model.sectionContext.widthDp < 533) {
                    2
                } else {
                    6
                }

                initialPrefetchItemCount = offScreenViews
            }

            categoryContainerFrameBackground.let {
                // Clears any previous background before the new colour and image are applied,
                // because the view may be rebound with another model.
                ImageHelper.setBackground(it, null)
            }

            // A view that has not been laid out yet reports a measured width of 0. It is measured
            // here at the model's exact width, converted to pixels, with unconstrained height. The
            // image URL chosen below can then be sized to a real width, e.g. a model width of
            // 360dp becomes convertDpToPx(360) pixels.
            if (categoryContainerFrameBackground.measuredWidth == 0) {
                categoryContainerFrameBackground.measure(
                    MeasureSpec.makeMeasureSpec(
                        DisplayUtil.convertDpToPx(model.getWidthDp()),
                        MeasureSpec.EXACTLY
                    ),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
            }

            // R.color.almost_white is passed as the colour to use alongside the model's background
            // colour string.
            categoryContainerFrameBackground.setBackgroundColor(
                ColorHelper.parseColor(
                    model.backgroundColor,
                    ContextCompat.getColor(
                        context,
                        R.color.almost_white
                    )
                )
            )

            categoryDivider.setBackgroundColor(
                ColorHelper.parseColor(
                    model.horizontalRuleColor,
                    ContextCompat.getColor(context, R.color.smart_white)
                )
            )

            model.backgroundImages?.let {
                // The request targets this view, so the loaded bitmap arrives in onBitmapLoaded.
                // No request is made when the model has no background images.
                ImageLoaderHelper.loadImageFromUrl(
                    this,
                    ImageHelper.getMinWidthImageUrlByPx(
                        categoryContainerFrameBackground.measuredWidth,
                        it
                    )
                )
            }

            model.header?.let { header ->
                header.titleSpan.let { title ->
                    if (title.isNullOrBlank()) {
                        // Clearing the text as well as hiding the view stops a recycled view from
                        // keeping a title from an earlier bind.
                        sectionHeaderTitle.setHtmlFromString("")
                        sectionHeaderTitle.visibility = View.GONE
                    } else {
                        sectionHeaderTitle.setHtmlFromString(header.titleSpan)
                        sectionHeaderTitle.visibility = View.VISIBLE
                    }
                }
                header.descriptionSpan.let { description ->
                    if (description.isNullOrBlank()) {
                        sectionHeaderDescription.setHtmlFromString("")
                        sectionHeaderDescription.visibility = View.GONE
                    } else {
                        sectionHeaderDescription.setHtmlFromString(header.descriptionSpan)
                        sectionHeaderDescription.visibility = View.VISIBLE
                    }
                }
            }
            // With no header at all, both header text views are cleared and hidden, just as for
            // blank spans.
            if (model.header == null) {
                sectionHeaderTitle.setHtmlFromString("")
                sectionHeaderTitle.visibility = View.GONE
                sectionHeaderDescription.setHtmlFromString("")
                sectionHeaderDescription.visibility = View.GONE
            }
        }
    }

    override fun getTargetContext(): Context {
        // Gives the image loader the context of the background view that will receive the bitmap.
        return categoryContainerFrameBackground.context
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        SafetyHelper.tryCatch {
            // Applies the bitmap as a horizontally tiled background on the same view whose width
            // chose the image URL.
            ImageHelper.setBackgroundHorizontalTile(categoryContainerFrameBackground, bitmap)
        }
    }

    override fun onClick(v: View) {
        SafetyHelper.tryCatch {
            when (v.id) {
                R.id.section_header_container -> {
                    // Only the header container has this listener. A null or blank protocolUri
                    // does nothing; otherwise the link is parsed and reported as a CLICK together
                    // with the model's container and tile positions.
                    model.header?.protocolUri?.let { link ->
                        if (link.isNotBlank()) {
                            AnalyticsHelper.performInteraction(
                                model,
                                AnalyticsHelper.DLRAction.CLICK,
                                Uri.parse(link),
                                null,
                                null,
                                model.containerPosition,
                                model.tilePosition
                            )
                        }
                    }
                }
            }
        }
    }
}
