/*
 * Binds a ProductV2Model onto a product tile: image, snipe, icons, corner action, badges, HTML
 * price and text lines, and a bottom spacer. It also sends taps on the tile or the brand line to
 * analytics interactions. The view binding is created in onFinishInflate, so bindSection can only
 * run after inflation. bindSection stores the model that onClick later reads, and it clears the
 * badge container on every call so a reused tile can be rebound.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.arlib.floatingsearchview.util.Util
import com.dortatia.android.R
import com.dortatia.android.databinding.SectionProductV2Binding
import com.dortatia.android.sections.model.Badge
import com.dortatia.android.sections.model.panel.cell.ProductV2Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.ImageType
import com.dortatia.android.util.ViewHelper
import com.dortatia.android.view.SnipeLayout
import org.sufficientlysecure.htmltextview.HtmlTextView

class ProductV2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Set in onFinishInflate; reading it before inflation finishes throws.
     */
    private lateinit var binding: SectionProductV2Binding

    /**
     * Holds the last bound model for onClick and performInteraction; the click listeners are
     * attached only in bindSection, after this is set.
     */
    lateinit var model: ProductV2Model

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SectionProductV2Binding.bind(this)
    }

    fun bindSection(model: ProductV2Model) {
        this.model = model

        // Only the first image URL and the first alt text are used; a null or empty list passes
        // null on to buildUrl and the loader.
        ImageLoaderHelper.loadImageFromUrl(binding.productV2ImageView, ImageType.EVENT_LIST.buildUrl(model.imageUrls?.getOrNull(0)), model.imageAltText?.getOrNull(0))

        // Snipe view
        binding.productV2SnipeView.run {
            visibility = if (model.snipe != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Called with the snipe even when it is null, after visibility has been set from the
            // same null check.
            setSnipeWithType(model.snipe, SnipeLayout.SnipeType.PRODUCT_TILE)
        }

        // Icon view
        binding.productV2IconView.run {
            visibility = if (model.icons.isNullOrEmpty()) View.GONE else View.VISIBLE
            bindView(model.icons, resources.getDimensionPixelSize(R.dimen.small_icon_width_height))
        }

        // Corner action view
        binding.productV2CornerActionView.run {
            visibility = if (model.cornerAction != null) View.VISIBLE else View.GONE
            // The suppressModal flag is null when there is no corner action or it has no
            // smartCart.
            setData(model.cornerAction, model.sectionContext, model.getContainerAndTilePositionTags(), model.cornerAction?.smartCart?.suppressModal)
        }

        // Badges
        binding.productV2BadgesContainer.run {
            removeAllViews() // Clear out any previous badge views
            visibility = if (model.badges.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Each badge gets the total count so getBadgeView can give a lone badge with no
            // background color its narrower padding.
            model.badges?.let { badges ->
                badges.forEach { badge ->
                    addView(getBadgeView(badge, badges.size))
                }
            }
        }

        // Text views
        ViewHelper.setHtmlTextOrHide(binding.productV2PriceView, model.priceSpan)
        ViewHelper.setHtmlTextOrHide(binding.productV2StrikethroughPriceView, model.strikethroughSpan)
        ViewHelper.setHtmlTextOrHide(binding.productV2TitleView, model.titleSpan)
        ViewHelper.setHtmlTextOrHide(binding.productV2BrandView, model.brandNameSpan)
        ViewHelper.setHtmlTextOrHide(binding.productV2UrgencyView, model.urgencySpan)

        // On click listeners
        binding.productV2Container.setOnClickListener(this)
        binding.productV2BrandView.setOnClickListener(this)

        // Shown only when nothing else sits at the bottom: a null cornerAction with an empty
        // urgencySpan shows it, while any urgency text or corner action hides it.
        binding.productV2BottomSpacer.visibility =
            if (model.cornerAction == null && model.urgencySpan.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun onClick(v: View) {
        // Dispatches by view id; a tap whose URI is null does nothing.
        when (v.id) {
            R.id.productV2Container -> {
                model.protocolUri?.let {
                    performInteraction(it)
                }
            }
            R.id.productV2BrandView -> {
                model.brandProtocolUri?.let {
                    performInteraction(it)
                }
            }
        }
    }

    /**
     * Parses the URI and reports a CLICK with the model's analytics tags and its container and
     * tile positions.
     */
    private fun performInteraction(uri: String) {
        AnalyticsHelper.performInteraction(
            model.sectionContext,
            AnalyticsHelper.DLRAction.CLICK,
            Uri.parse(uri),
            model.analytics?.tags,
            null,
            model.containerPosition,
            model.tilePosition
        )
    }

    private fun getBadgeView(badge: Badge, totalNumberOfBadges: Int): HtmlTextView {
        return HtmlTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = Util.dpToPx(2)
            }

            // A single badge with no background color gets 6dp padding on the right only; any
            // other case, such as two badges without color, gets 6dp on all sides.
            if (totalNumberOfBadges == 1 && badge.backgroundColor.isNullOrEmpty()) {
                setPadding(0, 0, Util.dpToPx(6), 0)
            } else {
                val padding = Util.dpToPx(6)
                setPadding(padding, padding, padding, padding)
            }

            setHtmlFromString(badge.titleSpan)

            // A missing or unparseable color falls back to a fully transparent background.
            setBackgroundColor(ColorHelper.parseColor(badge.backgroundColor, Color.TRANSPARENT))
        }
    }

}
