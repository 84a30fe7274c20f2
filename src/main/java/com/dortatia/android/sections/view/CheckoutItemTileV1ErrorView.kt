/*
 * Shows an error notice for a checkout item tile: an optional remote icon, an HTML title and
 * optional HTML details, framed by rounded, bordered backgrounds. bindView decides the layout from
 * the model, and getRoundedBackground builds a fresh MaterialShapeDrawable for each block it
 * styles, rounding only the corners named by Borders. With details present, the notice is split
 * into a top and a bottom block whose corners join into one rounded outline. Without details, only
 * the top block shows, rounded on all four corners.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.dortatia.android.R
import com.dortatia.android.sections.model.panel.fullwidth.CheckoutItemTileV1Model
import com.dortatia.android.util.DisplayUtil
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.SafetyHelper
import org.sufficientlysecure.htmltextview.HtmlTextView

class CheckoutItemTileV1ErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var errorContainer: LinearLayout
    private lateinit var errorTop: LinearLayout
    private lateinit var errorBottom: LinearLayout
    private lateinit var errorIcon: AppCompatImageView
    private lateinit var errorTitle: HtmlTextView
    private lateinit var errorDescription: HtmlTextView

    override fun onFinishInflate() {
        super.onFinishInflate()

        SafetyHelper.tryCatch {
            errorContainer = findViewById(R.id.checkout_item_tile_v1_error_container)
            errorTop = findViewById(R.id.checkout_item_tile_v1_error_top)
            errorBottom = findViewById(R.id.checkout_item_tile_v1_error_bottom)
            errorIcon = findViewById(R.id.checkout_item_tile_v1_error_icon)
            errorTitle = findViewById(R.id.checkout_item_tile_v1_error_title)
            errorDescription = findViewById(R.id.checkout_item_tile_v1_error_description)
        }
    }

    fun bindView(model: CheckoutItemTileV1Model.Error) {
        // Only a null URL hides the icon; any non-null string, empty included, is handed to the
        // image loader.
        if (model.iconImageUrl != null) {
            ImageLoaderHelper.loadImageFromUrl(errorIcon, model.iconImageUrl)
            errorIcon.visibility = VISIBLE
        } else {
            errorIcon.visibility = GONE
        }
        errorTitle.setHtmlFromString(model.titleSpan)
        if (model.detailsSpan != null) {
            errorDescription.setHtmlFromString(model.detailsSpan)
            errorDescription.visibility = VISIBLE
            errorBottom.visibility = VISIBLE
            // The top block takes only top corners and the bottom block only bottom corners, so
            // the two stacked blocks together form one box rounded at its outer corners.
            errorTop.background = getRoundedBackground(R.color.almost_white, Borders.TOP)
            errorBottom.background = getRoundedBackground(R.color.smart_white, Borders.BOTTOM)
        } else {
            errorBottom.visibility = GONE
            errorDescription.visibility = GONE
            errorTop.background = getRoundedBackground(R.color.almost_white, Borders.ALL)
        }
    }

    /**
     * color is a color resource id resolved through ContextCompat, not an ARGB value. Corners not
     * named by borders keep the builder's default, which is square. The dp constants go through
     * DisplayUtil.convertDpToPx before use as float sizes.
     */
    private fun getRoundedBackground(color: Int, borders: Borders): Drawable {
        val roundedShapeModel = ShapeAppearanceModel().toBuilder()
        when(borders) {
            Borders.ALL -> {
                roundedShapeModel.setAllCorners(CornerFamily.ROUNDED, DisplayUtil.convertDpToPx(CORNER_RADIUS).toFloat())
            }
            Borders.TOP -> {
                roundedShapeModel.setTopLeftCorner(CornerFamily.ROUNDED, DisplayUtil.convertDpToPx(CORNER_RADIUS).toFloat())
                roundedShapeModel.setTopRightCorner(CornerFamily.ROUNDED, DisplayUtil.convertDpToPx(CORNER_RADIUS).toFloat())
            }
            Borders.BOTTOM -> {
                roundedShapeModel.setBottomLeftCorner(CornerFamily.ROUNDED, DisplayUtil.convertDpToPx(CORNER_RADIUS).toFloat())
                roundedShapeModel.setBottomRightCorner(CornerFamily.ROUNDED, DisplayUtil.convertDpToPx(CORNER_RADIUS).toFloat())
            }
        }
        val drawable = MaterialShapeDrawable(roundedShapeModel.build())
        // Every variant gets the same 1 dp light_gray stroke, so the border follows whichever
        // corners are rounded.
        drawable.setStroke(DisplayUtil.convertDpToPx(BORDER_DP).toFloat(), ContextCompat.getColor(context, R.color.light_gray))
        drawable.fillColor = ColorStateList.valueOf(ContextCompat.getColor(context, color))
        return drawable
    }

    /**
     * Selects which corners getRoundedBackground rounds; the when there covers each value with no
     * else branch.
     */
    enum class Borders {
        ALL, TOP, BOTTOM
    }

    companion object {
        private const val BORDER_DP = 1
        private const val CORNER_RADIUS = 2
    }

}
