/*
 * Renders one checkout item tile from a CheckoutItemTileV1Model. Child views are looked up once in
 * onFinishInflate, so bindView must only run after inflation; it then calls its private binders in
 * a fixed order, each working on its own child view. The detail, action and error containers are
 * emptied and refilled with newly inflated row views on every bind, so rebinding replaces rows
 * instead of adding more. The isLargeThumbnail flag sets the image size and several margins
 * together, and clicks on the image or the title send the same analytics interaction.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.model.panel.fullwidth.CheckoutItemTileV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.DisplayUtil
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.ImageType
import com.dortatia.android.util.SafetyHelper
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * View displaying details about a CheckoutItemTileV1.
 */

class CheckoutItemTileV1View @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Sizes and margins in dp, converted to pixels in bindImage; each LARGE/SMALL pair is chosen
     * by isLargeThumbnail.
     */
    companion object {
        const val IMAGE_WIDTH_LARGE = 72
        const val IMAGE_HEIGHT_LARGE = 92
        const val IMAGE_WIDTH_SMALL = 44
        const val IMAGE_HEIGHT_SMALL = 56

        const val DIVIDER_MARGIN_LARGE = 16
        const val DIVIDER_MARGIN_SMALL = 8

        const val IMAGE_MARGIN_LARGE = 8
        const val IMAGE_MARGIN_SMALL = 0

        const val TITLE_MARGIN_LARGE = 8
        const val TITLE_MARGIN_SMALL = 0
    }

    private lateinit var productImage: AppCompatImageView
    private lateinit var imageDivider: View
    private lateinit var title: HtmlTextView
    private lateinit var brand: HtmlTextView
    private lateinit var band: BandView
    private lateinit var details: LinearLayout
    private lateinit var actions: LinearLayout
    private lateinit var smartPay: SmartPayV1View
    private lateinit var errors: LinearLayout
    private lateinit var marginView: View

    /**
     * Every field below is read by the binders, so the inflated layout must contain each of these
     * ids before bindView is called.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        SafetyHelper.tryCatch {
            productImage = findViewById(R.id.checkout_tile_v1_image)
            imageDivider = findViewById(R.id.checkout_tile_v1_divider)
            title = findViewById(R.id.checkout_tile_v1_title)
            brand = findViewById(R.id.checkout_tile_v1_brand)
            band = findViewById(R.id.checkout_tile_v1_band)
            details = findViewById(R.id.checkout_tile_v1_details)
            actions = findViewById(R.id.checkout_tile_v1_actions)
            smartPay = findViewById(R.id.checkout_tile_v1_smart_pay)
            errors = findViewById(R.id.checkout_tile_v1_errors)
            marginView = findViewById(R.id.margin_view)
        }
    }

    /**
     * Populate the data into the views
     *
     * @param model the [CheckoutItemTileV1Model] which contains details about how to populate the
     * view.
     * @param inflater the contents of the layout are inflated using the given inflater
     */
    fun bindView(model: CheckoutItemTileV1Model, inflater: LayoutInflater) {
        bindImage(model)
        bindBackground(model)
        bindTitleAndBrand(model)
        bindDetailRows(model, inflater)
        bindSmartPay(model)
        bindActions(model, inflater)
        bindErrors(model, inflater)
        bindBandColor(model)
        setupMargins(model)
    }

    private fun bindImage(tile: CheckoutItemTileV1Model) {
        // The casts assume each view is a direct child of a ConstraintLayout; these params objects
        // are edited in place rather than replaced.
        val divider = imageDivider.layoutParams as ConstraintLayout.LayoutParams
        val image = productImage.layoutParams as ConstraintLayout.LayoutParams
        val titleParams = title.layoutParams as ConstraintLayout.LayoutParams
        // For example, a large thumbnail gives a 72x92 dp image, a 16 dp divider start margin and
        // 8 dp top margins on image and title; a small one gives 44x56 dp, 8 dp and zero top
        // margins.
        productImage.layoutParams.width = DisplayUtil.convertDpToPx(if (tile.isLargeThumbnail) IMAGE_WIDTH_LARGE else IMAGE_WIDTH_SMALL)
        productImage.layoutParams.height = DisplayUtil.convertDpToPx(if (tile.isLargeThumbnail) IMAGE_HEIGHT_LARGE else IMAGE_HEIGHT_SMALL)
        divider.marginStart = DisplayUtil.convertDpToPx(if (tile.isLargeThumbnail) DIVIDER_MARGIN_LARGE else DIVIDER_MARGIN_SMALL)
        image.topMargin = DisplayUtil.convertDpToPx(if (tile.isLargeThumbnail) IMAGE_MARGIN_LARGE else IMAGE_MARGIN_SMALL)
        titleParams.topMargin = DisplayUtil.convertDpToPx(if (tile.isLargeThumbnail) TITLE_MARGIN_LARGE else TITLE_MARGIN_SMALL)

        // The raw thumbnail URL is first passed through ImageType.PRODUCT_DETAILS.buildUrl, and
        // the alt text is passed along with it.
        ImageLoaderHelper.loadImageFromUrl(productImage, ImageType.PRODUCT_DETAILS.buildUrl(tile.productThumbnail.imageUrl), tile.productThumbnail.altText)
        productImage.setOnClickListener {
            SafetyHelper.tryCatch {
                // Reports a CLICK interaction carrying the tile's protocolUri; bindTitleAndBrand
                // sends the identical call when the title is tapped.
                AnalyticsHelper.performInteractionNoPosition(tile, AnalyticsHelper.DLRAction.CLICK, Uri.parse(tile.protocolUri), null, null)
            }
        }
    }

    private fun bindBackground(tile: CheckoutItemTileV1Model) {
        // A null or empty color string falls back to the almost_white resource; any other value is
        // parsed by ColorHelper.
        if (tile.backgroundColor.isNullOrEmpty()) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.almost_white))
        } else {
            setBackgroundColor(ColorHelper.parseColor(tile.backgroundColor))
        }
    }

    private fun bindTitleAndBrand(tile: CheckoutItemTileV1Model) {
        title.setHtmlFromString(tile.titleSpan)
        title.setOnClickListener {
            SafetyHelper.tryCatch {
                AnalyticsHelper.performInteractionNoPosition(tile, AnalyticsHelper.DLRAction.CLICK, Uri.parse(tile.protocolUri), null, null)
            }
        }

        brand.setHtmlFromString(tile.brandSpan)
    }

    private fun bindDetailRows(tile: CheckoutItemTileV1Model, inflater: LayoutInflater) {
        // Clearing first means a reused view shows only the current model's rows.
        details.removeAllViews()

        // A null or empty list hides the container with GONE, so it takes up no space.
        if (tile.detailRows.isNullOrEmpty()) {
            details.visibility = View.GONE
        } else {
            details.visibility = View.VISIBLE
            tile.detailRows.forEach {
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added by hand; the cast requires the layout's root to be a
                // CheckoutItemTileV1DetailView.
                val detailView = inflater.inflate(R.layout.section_checkout_item_tile_v1_detail, details, false) as CheckoutItemTileV1DetailView
                detailView.bindView(it, tile)
                details.addView(detailView)
            }
        }
    }

    private fun bindSmartPay(tile: CheckoutItemTileV1Model) {
        val smartPayModel = tile.smartPay
        if (smartPayModel != null) {
            // The nested model gets the tile as its sectionContext before its view is bound.
            smartPayModel.sectionContext = tile
            smartPay.bindView(smartPayModel)
            smartPay.visibility = View.VISIBLE
        } else {
            smartPay.visibility = View.GONE
        }
    }

    private fun bindBandColor(tile: CheckoutItemTileV1Model) {
        band.setBandColor(tile.bandColor)
    }

    private fun setupMargins(tile: CheckoutItemTileV1Model) {
        // Only a null bandColor sets the top margin and hides marginView; an empty string goes to
        // the else branch, while the side-margin check below treats empty the same as null.
        if (tile.bandColor == null) {
            BindHelper.setTopMargin(this, resources.getDimensionPixelSize(R.dimen.checkout_margin_top_without_band))
            marginView.visibility = View.GONE
        } else {
            marginView.visibility = View.VISIBLE
        }

        // Side margins are set only when the navigationUri path is exactly "/view/checkout"; on
        // other paths they are left as they are.
        if (tile.navigationUri.path == "/view/checkout") {
            BindHelper.setLeftRightMargin(this, resources.getDimensionPixelSize(if (tile.bandColor.isNullOrEmpty()) R.dimen.checkout_margin_left_right_without_band else R.dimen.checkout_margin_left_right_with_band))
        }
    }

    private fun bindActions(tile: CheckoutItemTileV1Model, inflater: LayoutInflater) {
        actions.removeAllViews()

        if (tile.actions.isNullOrEmpty()) {
            actions.visibility = View.GONE
        } else {
            actions.visibility = View.VISIBLE
            tile.actions.forEach {
                // Same inflate-and-add pattern as the detail rows, but this bindView takes the
                // tile first and the action second.
                val actionView = inflater.inflate(R.layout.section_checkout_item_tile_v1_action, actions, false) as CheckoutItemTileV1ActionView
                actionView.bindView(tile, it)
                actions.addView(actionView)
            }
        }
    }

    private fun bindErrors(tile: CheckoutItemTileV1Model, inflater: LayoutInflater) {
        errors.removeAllViews()
        // The error container is always made visible; a null or empty errors list leaves it
        // visible but with no children.
        errors.visibility = View.VISIBLE

        tile.errors?.forEach {
            val errorView = inflater.inflate(R.layout.section_checkout_item_tile_v1_error, errors, false) as CheckoutItemTileV1ErrorView
            errorView.bindView(it)
            errors.addView(errorView)
        }
    }
}
