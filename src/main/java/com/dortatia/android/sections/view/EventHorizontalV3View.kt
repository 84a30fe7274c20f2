/*
 * Renders a horizontal carousel section: a recycler of tiles over a coloured background, an
 * optional tiled background image and an optional inflated header. Both public bindView overloads
 * feed one private bindView. The search-results overload first sets each tile's width and the item
 * spacing. Child views are resolved in onFinishInflate, so binding must come after inflation. The
 * background image arrives later through the ImageLoaderBitmapTarget callbacks, which tile the
 * bitmap across the background view.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.PanelModel
import com.dortatia.android.sections.model.panel.fullwidth.EventHorizontalV3Model
import com.dortatia.android.sections.model.panel.fullwidth.SearchResultsHorizontalV1Model
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel
import com.dortatia.android.sections.util.Image
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.DisplayUtil
import com.dortatia.android.util.ErrorHelper
import com.dortatia.android.util.ImageHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.impressions.ImpressionRecyclerView
import com.dortatia.android.view.MarginItemDecoration

class EventHorizontalV3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ImageLoaderHelper.ImageLoaderBitmapTarget {

    private lateinit var container: LinearLayout
    private lateinit var containerFrameBackground: View
    private lateinit var sectionHeaderContainer: RelativeLayout
    /**
     * Reassigned in bindView when impression tracking wraps it, and the wrapper then stays in
     * place for every later call and bind.
     */
    private lateinit var recyclerView: SectionsHelper.SectionsRecyclerView


    /**
     * Resolves the children of the inflated layout. The lateinit fields throw if bindView or
     * getCellWidth runs before this.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        container = findViewById(R.id.container)
        containerFrameBackground = findViewById(R.id.container_frame_background)
        sectionHeaderContainer = findViewById(R.id.header_container)
        recyclerView = findViewById(R.id.section_recycler)
    }

    fun bindView(model: EventHorizontalV3Model, sectionContext: SectionsHelper.SectionContext) {
        bindView(
            model,
            model.items,
            model.backgroundColor,
            model.backgroundImages,
            model.header,
            sectionContext,
        )
    }

    fun bindView(
        model: SearchResultsHorizontalV1Model,
        sectionContext: SectionsHelper.SectionContext,
    ) {
        // Runs before the shared bind, so the items already carry their computed width when they
        // reach the recycler's setData.
        setupPaddingAndSpacing(model, sectionContext)
        bindView(
            model,
            model.items,
            model.backgroundColor,
            model.backgroundImages,
            model.header,
            sectionContext,
        )
    }

    private fun bindView(
        model: PanelModel,
        items: List<PanelModel>,
        backgroundColor: String?,
        backgroundImages: List<Image>?,
        header: HeaderModel?,
        sectionContext: SectionsHelper.SectionContext,
    ) {
        SafetyHelper.tryCatch {
            // The recycler is wrapped only while the field holds a SectionsRecyclerViewImpl and
            // the model asks for tile impressions.
            if (recyclerView is SectionsRecyclerViewImpl && model.hasTileImpressionOptions()) {
                recyclerView = ImpressionRecyclerView(recyclerView, model)
            }
            recyclerView.setData(items, sectionContext, false)
            // Uses the model's own section context, not the parameter. Sections narrower than 533
            // dp prefetch 2 items and wider ones prefetch 6. For example, 400 dp gives 2 and 800
            // dp gives 6.
            recyclerView.sectionsLayoutManager.setInitialPrefetchItemCount(
                if (model.sectionContext.widthDp < 533) 2 else 6,
            )
            // Clears a tiled bitmap left from an earlier bind before the new colour and image are
            // applied.
            ImageHelper.setBackground(containerFrameBackground, null)
            // The container's background will not be measured at this point.
            // So measureSpec needs to be specified
            if (containerFrameBackground.measuredWidth == 0) {
                containerFrameBackground.measure(
                    MeasureSpec.makeMeasureSpec(DisplayUtil.convertDpToPx(sectionContext.widthDp), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                )
            }
            containerFrameBackground.setBackgroundColor(
                ColorHelper.parseColor(
                    backgroundColor,
                    ContextCompat.getColor(context, R.color.almost_white),
                ),
            )
            if (backgroundImages != null) {
                // Chooses an image to suit the measured background width in pixels. The load is
                // asynchronous, and the result lands in onBitmapLoaded.
                var backgroundImageUrl = ImageHelper.getMinWidthImageUrlByPx(
                    containerFrameBackground.measuredWidth,
                    backgroundImages,
                )
                // A blank URL is reported as an error, and the background keeps only its colour.
                if (backgroundImageUrl.isNullOrBlank()) {
                    val e =
                        ErrorHelper.makeReport("SectionsResponse.Image.url is null").fillInStackTrace()
                    ErrorHelper.log(e)
                } else {
                    ImageLoaderHelper.loadImageFromUrl(
                        this@EventHorizontalV3View,
                        backgroundImageUrl,
                    )
                }
            }
            // Clears the header from an earlier bind so headers don't pile up, or outlive a model
            // without one, when the view is rebound.
            sectionHeaderContainer.removeAllViews()
            if (header != null) {
                val inflater = LayoutInflater.from(context)
                // Inflated with attachToRoot false, so the header gets layout params from the
                // container but is added only after it has been bound.
                val headerView = inflater.inflate(
                    header.layoutId,
                    sectionHeaderContainer,
                    false,
                )
                header.bindView(headerView, sectionContext)
                sectionHeaderContainer.addView(headerView)
            }
        }
    }

    override fun getTargetContext(): Context {
        return context
    }

    /**
     * Called by the image loader once the background bitmap is ready. Tiles the bitmap
     * horizontally across the background view.
     */
    override fun onBitmapLoaded(bitmap: Bitmap) {
        SafetyHelper.tryCatch {
            ImageHelper.setBackgroundHorizontalTile(containerFrameBackground, bitmap)
        }
    }

    /**
     * A single shared instance, so setupPaddingAndSpacing can remove and re-add the same object.
     * Its margin is also subtracted from each cell width.
     */
    private val marginItemDecoration = MarginItemDecoration(
        R.dimen.search_results_horizontal_v1_tile_divider_margin,
        ContextHelper.I.appContext,
    )

    /**
     * Divides the section width minus the recycler's left padding by a fractional factor, then
     * subtracts one item margin. For example, 1080 px width, 40 px padding, factor 2.5 and a 16 px
     * margin give 1040 / 2.5 = 416, minus 16 = 400 px.
     */
    private fun getCellWidth(sectionContext: SectionsHelper.SectionContext): Int {
        val tileWidthFactor = TypedValue()
        // The factor is a float resource, so it is read as a raw TypedValue instead of being
        // resolved to pixels.
        resources.getValue(R.dimen.horizontal_carousel_tile_width_factor, tileWidthFactor, true)

        val sectionWidth = DisplayUtil.convertDpToPx(sectionContext.widthDp)

        val cellWidth = (sectionWidth - recyclerView.recyclerView.paddingLeft) / tileWidthFactor.float

        return cellWidth.toInt() - marginItemDecoration.marginPx
    }

    private fun setupPaddingAndSpacing(
        model: SearchResultsHorizontalV1Model,
        sectionContext: SectionsHelper.SectionContext,
    ) {
        val cellWidth = getCellWidth(sectionContext)
        model.items.forEach { it.width = cellWidth }

        // Removes only the container's left padding and keeps the other three sides.
        container.setPadding(
            0,
            container.paddingTop,
            container.paddingRight,
            container.paddingBottom,
        )

        val carouselLayoutParams = recyclerView.recyclerView.layoutParams
        // Wrap-content lets the carousel take its height from the tiles. Assigning the params back
        // makes the view lay itself out again.
        if (carouselLayoutParams != null) {
            carouselLayoutParams.height = LayoutParams.WRAP_CONTENT
            recyclerView.recyclerView.layoutParams = carouselLayoutParams
        }

        // Removing the decoration first stops repeated binds from stacking it and multiplying the
        // spacing between tiles.
        recyclerView.recyclerView.removeItemDecoration(marginItemDecoration)
        recyclerView.recyclerView.addItemDecoration(marginItemDecoration)
    }
}
