/*
 * Binds a horizontally scrolling carousel: a header of up to three HTML texts, a background colour
 * and a list of tiles sized so that a set number fit the available width. bindView first applies
 * spacing and writes each item's width, then passes the items to the list, so the widths are set
 * before setData. The margin decoration is shared state: it is replaced per model, removed before
 * being added again, and its marginPx is subtracted from each tile width. The list field can be
 * swapped for an impression wrapper, and later calls then go through the wrapper.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper.SectionContext
import com.dortatia.android.sections.SectionsHelper.SectionsRecyclerView
import com.dortatia.android.sections.model.panel.fullwidth.CarouselV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.DisplayUtil
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.ViewHelper
import com.dortatia.android.util.impressions.ImpressionRecyclerView
import com.dortatia.android.view.MarginItemDecoration
import org.sufficientlysecure.htmltextview.HtmlTextView

class CarouselV1View @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var recyclerView: SectionsRecyclerView
    private lateinit var container: LinearLayout
    private lateinit var headerContainer: ConstraintLayout
    private lateinit var titleTextView: HtmlTextView
    private lateinit var detailTextView: HtmlTextView
    private lateinit var subTitleTextView: HtmlTextView
    /**
     * The default tile gap comes from a dimension resource; a model with tileSpacing replaces it.
     */
    private var marginItemDecoration: MarginItemDecoration = MarginItemDecoration(R.dimen.carousel_v1_items_tile_divider_margin, context)

    override fun onFinishInflate() {
        super.onFinishInflate()
        SafetyHelper.tryCatch {
            container = findViewById(R.id.carousel_v1_container)
            headerContainer = findViewById(R.id.carousel_v1_header_container)
            titleTextView = findViewById(R.id.carousel_v1_title_view)
            detailTextView = findViewById(R.id.carousel_v1_detail_link_view)
            subTitleTextView = findViewById(R.id.carousel_v1_subtitle_view)
            recyclerView = findViewById(R.id.carousel_v1_recyclerview)
        }
    }

    fun bindView(model: CarouselV1Model, sectionContext: SectionContext) {
        setupPaddingAndSpacing(model, sectionContext)
        setupView(model, sectionContext)
    }

    // region Private Helpers
    private fun setupPaddingAndSpacing(model: CarouselV1Model, sectionContext: SectionContext) {
        SafetyHelper.tryCatch {
            // Removing the decoration first stops each rebind from adding one more decoration, and
            // so more margin.
            recyclerView.recyclerView.removeItemDecoration(marginItemDecoration)
            if (model.tileSpacing != null) {
                marginItemDecoration = MarginItemDecoration(model.tileSpacing!!)
            }

            //Set the width of each tile in this horizontal carousel
            recyclerView.recyclerView.addItemDecoration(marginItemDecoration)
            // The width is computed after the decoration is chosen, because it subtracts that
            // decoration's marginPx.
            val cellWidth = getCellWidth(model, sectionContext)
            for (item in model.items) {
                item.width = cellWidth
            }
        }
    }

    private fun setupView(model: CarouselV1Model, sectionContext: SectionContext) {
        SafetyHelper.tryCatch {
            setupHeader(model)
            setBackgroundColor(ColorHelper.parseColor(model.backgroundColor, Color.WHITE))
            // The list is wrapped only when the model has tile impression options and the field
            // still holds a SectionsRecyclerViewImpl. The wrapper then stays in the field for
            // later binds.
            if (recyclerView is SectionsRecyclerViewImpl && model.hasTileImpressionOptions()) {
                recyclerView = ImpressionRecyclerView(recyclerView, model)
            }
            recyclerView.setData(model.items, sectionContext, false)
            // The prefetch count follows the model's section width, not the parameter's: 400 dp
            // gives 2 and 600 dp gives 6.
            recyclerView.sectionsLayoutManager.setInitialPrefetchItemCount(if (model.sectionContext.widthDp < 533) 2 else 6)
        }
    }

    /**
     * Tile width is the available pixels divided by the tiles per viewport, truncated to Int,
     * minus the gap. For example, a 1000 px bounded width and a breakpoint of 2.5 tiles give 400,
     * and a 16 px margin leaves 384.
     */
    private fun getCellWidth(model: CarouselV1Model, sectionContext: SectionContext): Int {
        val widthPx = DisplayUtil.convertDpToPx(sectionContext.widthDp)
        val paddingPx = recyclerView.recyclerView.paddingLeft
        val boundedWidth = widthPx - paddingPx
        val basisPt = DisplayUtil.convertDpToPt(model.sectionContext.widthDp)
        val tileFactor = TypedValue()
        // The resource factor is read only when the model sets no tilesInViewport. getValue reads
        // it as a raw float, with references resolved.
        if (model.tilesInViewport == null) resources.getValue(R.dimen.carousel_v1_tile_width_factor, tileFactor, true)
        val tileBreakPoint = model.getTileBreakPoint(basisPt)
        val cellWidth = (boundedWidth / (tileBreakPoint?.tiles ?: tileFactor.float)).toInt()
        return cellWidth - marginItemDecoration.marginPx
    }

    private fun setupHeader(model: CarouselV1Model) {
        ViewHelper.setHtmlTextOrHide(titleTextView, model.titleSpan)
        ViewHelper.setHtmlTextOrHide(detailTextView, model.detailSpan)
        ViewHelper.setHtmlTextOrHide(subTitleTextView, model.subtitleSpan)
        // The header row is hidden only when all three texts are empty.
        if (model.titleSpan.isNullOrEmpty() &&
                model.detailSpan.isNullOrEmpty() &&
                model.subtitleSpan.isNullOrEmpty()) {
            headerContainer.visibility = View.GONE
        } else {
            headerContainer.visibility = View.VISIBLE
        }
        // The header is clickable only when there are both a protocol URI and detail text.
        // Otherwise the listener is cleared, so a reused view does not report the previous model's
        // link.
        if (!TextUtils.isEmpty(model.protocolUri) && !TextUtils.isEmpty(model.detailSpan)) {
            headerContainer.setOnClickListener {
                val dlrUri: Uri = Uri.parse(model.protocolUri)
                AnalyticsHelper.performInteraction(model, AnalyticsHelper.DLRAction.CLICK, dlrUri)
            }
        } else {
            headerContainer.setOnClickListener(null)
        }
    }
    // endregion
}
