/*
 * Renders one search result tile with an image, an optional icon row and three HTML text fields
 * (tile type, title, details). The model can also set a fixed width and a top padding for the
 * details text. setData stores the model and registers the view itself as its click listener, and
 * onClick reports a click using that stored model and its protocolUri.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dortatia.android.R
import com.dortatia.android.databinding.SectionSearchResultsTileV1Binding
import com.dortatia.android.sections.model.panel.cell.SearchResultsTileV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.ImageType
import com.dortatia.android.util.SafetyHelper

class SearchResultsTileV1View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var binding: SectionSearchResultsTileV1Binding
    /**
     * Only setData assigns this, and setData is also where the click listener is registered, so
     * onClick cannot run before the model exists.
     */
    private lateinit var model: SearchResultsTileV1Model

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SectionSearchResultsTileV1Binding.bind(this)
    }

    private fun setCellDimensions(model: SearchResultsTileV1Model) {
        // A width of 0 keeps the layout's own width; for example a width of 320 sets
        // layoutParams.width to 320 pixels. If the root has no layout params yet, nothing changes.
        if (model.width != 0) {
            binding.root.layoutParams?.apply {
                width = model.width
                // Assigning the params back through the setter makes the view request a new layout
                // pass; changing the field alone would not.
                binding.root.layoutParams = this
            }
        }
    }

    fun setData(model: SearchResultsTileV1Model) {
        SafetyHelper.tryCatch {
            this.model = model
            setOnClickListener(this)
            setCellDimensions(model)
            setDetailsSpacing(model)
            ImageLoaderHelper.loadImageFromUrl(
                binding.searchResultsTileV1Image, ImageType.CATEGORY_LIST.buildUrl(model.imageUrl),
                model.imageAltText
            )
            binding.searchResultsTileV1IconView.apply {
                // A null or empty icon list hides the icon row, but bindView is still called in
                // both cases.
                visibility = if (model.icons.isNullOrEmpty()) View.GONE else View.VISIBLE
                bindView(model.icons, resources.getDimensionPixelSize(R.dimen.small_icon_width_height))
            }
            binding.searchResultsTileV1TileTypeText.setHtmlFromString(model.tileTypeSpan)
            binding.searchResultsTileV1TitleText.setHtmlFromString(model.titleSpan)
            binding.searchResultsTileV1DetailsText.setHtmlFromString(model.detailsSpan)
            // The background is set to smart_white again on every bind.
            binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_white))
        }
    }

    override fun onClick(v: View) {
        SafetyHelper.tryCatch {
            AnalyticsHelper.performInteraction(model, AnalyticsHelper.DLRAction.CLICK, model.protocolUri)
        }
    }

    private fun setDetailsSpacing(model: SearchResultsTileV1Model) {
        // A null detailsSpacing leaves whatever top padding an earlier bind or the layout gave.
        // Only the top padding changes; the other three sides keep their current values.
        model.detailsSpacing?.toInt()?.let { detailsSpacing ->
            binding.searchResultsTileV1DetailsText.setPadding(
                binding.searchResultsTileV1DetailsText.paddingLeft,
                detailsSpacing,
                binding.searchResultsTileV1DetailsText.paddingRight,
                binding.searchResultsTileV1DetailsText.paddingBottom
            )
        }
    }
}
