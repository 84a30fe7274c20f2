/*
 * Builds a horizontally scrolling row of shop tiles under a header with a title and optional
 * subtitle. setData drives the flow: it applies the background colour, fills the header, gives
 * every item its tile size and margin, pads the list and header from the model's inset, and may
 * wrap the list for impression tracking before handing it the items. The binding and the list
 * field are set in onFinishInflate, so the view must be inflated from XML before setData is
 * called.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.dortatia.android.R
import com.dortatia.android.databinding.SectionShopsHorizontalV1Binding
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.ShopsHorizontalV1Model
import com.dortatia.android.util.DisplayUtil
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.impressions.ImpressionRecyclerView

/**
 * Section view whose list field can be replaced by an impression-tracking wrapper during setData.
 */
class ShopsHorizontalV1View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    companion object {
        /**
         * Width-to-height ratio of a tile, excluding its margin.
         */
        const val TILE_ASPECT_RATIO = 0.657
        val TILE_MARGIN = DisplayUtil.convertPtToPx(8)
        val TILE_HEIGHT = DisplayUtil.convertPtToPx(152)
    }

    private lateinit var binding: SectionShopsHorizontalV1Binding
    private lateinit var sectionsRecyclerView: SectionsHelper.SectionsRecyclerView

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SectionShopsHorizontalV1Binding.bind(this)
        // Looks up the same list as binding.shopsHorizontalV1ItemsRecyclerView, but typed as the
        // interface so the field can later hold a wrapper.
        sectionsRecyclerView =
            findViewById<View>(R.id.shopsHorizontalV1ItemsRecyclerView) as SectionsHelper.SectionsRecyclerView
    }

    fun setData(shopsHorizontalV1: ShopsHorizontalV1Model) {
        SafetyHelper.tryCatch {
            // A null or empty colour skips the call and leaves the current background;
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            if (!shopsHorizontalV1.backgroundColor.isNullOrEmpty()) {
                binding.root.setBackgroundColor(
                    Color.parseColor(shopsHorizontalV1.backgroundColor)
                )
            }
            displayTitle(shopsHorizontalV1)
            setupItems(shopsHorizontalV1)
            applyInsets(shopsHorizontalV1)
            // Wrapping happens only while the field still holds a SectionsRecyclerViewImpl and the
            // model asks for tile impressions.
            if (sectionsRecyclerView is SectionsRecyclerViewImpl && shopsHorizontalV1.hasTileImpressionOptions()) {
                sectionsRecyclerView = ImpressionRecyclerView(
                    sectionsRecyclerView,
                    shopsHorizontalV1
                )
            }
            sectionsRecyclerView.setData(shopsHorizontalV1.items, shopsHorizontalV1, false)
        }
    }

    private fun applyInsets(shopsHorizontalV1: ShopsHorizontalV1Model) {
        // A null inset leaves both paddings unchanged.
        val inset = shopsHorizontalV1.getInset(shopsHorizontalV1.widthPt)
        if (inset != null) {
            val startScrollingInset = DisplayUtil.convertPtToPx(inset.startScrollingInsetPt)
            // The start side gets one TILE_MARGIN less than the end side. With an inset of 24 px
            // and a margin of 8 px the list gets 16 px at the start and 24 px at the end, and the
            // header gets 24 px on both sides.
            binding.shopsHorizontalV1ItemsRecyclerView.setPadding(
                startScrollingInset - TILE_MARGIN,
                binding.shopsHorizontalV1ItemsRecyclerView.paddingTop,
                startScrollingInset,
                binding.shopsHorizontalV1ItemsRecyclerView.paddingBottom
            )

            val headerInset = startScrollingInset
            binding.shopsHorizontalV1Header.headerNoPaddingViewContainer.setPadding(
                headerInset,
                binding.shopsHorizontalV1Header.headerNoPaddingViewContainer.paddingTop,
                headerInset,
                binding.shopsHorizontalV1Header.headerNoPaddingViewContainer.paddingBottom
            )

        }
    }

    private fun setupItems(shopsHorizontalV1: ShopsHorizontalV1Model) {
        for (item in shopsHorizontalV1.items) {
            item.height = TILE_HEIGHT
            // Tile width is the height times the ratio, truncated, plus the margin. With a height
            // of 300 px and a margin of 16 px this gives 0.657 × 300 = 197.1, truncated to 197,
            // plus 16 = 213 px.
            item.width =
                (TILE_ASPECT_RATIO * TILE_HEIGHT).toInt() + TILE_MARGIN
            item.tileMargin = TILE_MARGIN
            if (!shopsHorizontalV1.backgroundColor.isNullOrEmpty()) {
                // Tile borders use the section's colour only when one is set; otherwise each item
                // keeps its own value.
                item.borderBackgroundColor = shopsHorizontalV1.backgroundColor
            }
        }
    }

    private fun displayTitle(shopsHorizontalV1: ShopsHorizontalV1Model) {
        val headerBinding = binding.shopsHorizontalV1Header
        headerBinding.headerNoPaddingTitleTextView.setHtmlFromString(shopsHorizontalV1.titleSpan)
        if (!shopsHorizontalV1.subtitleSpan.isNullOrEmpty()) {
            headerBinding.headerNoPaddingSubtitleTextView.setHtmlFromString(shopsHorizontalV1.subtitleSpan)
            headerBinding.headerNoPaddingSubtitleTextView.visibility = View.VISIBLE
        } else {
            // Clearing the text as well as hiding the view leaves no earlier subtitle behind when
            // the view is bound again.
            headerBinding.headerNoPaddingSubtitleTextView.setHtmlFromString("")
            headerBinding.headerNoPaddingSubtitleTextView.visibility = View.GONE
        }
    }
}
