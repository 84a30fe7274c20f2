/*
 * Builds an order confirmation card from an OrderConfirmationV1Model and sends both taps on the
 * card and taps on its navigation icon to one analytics-and-navigate handler. Child views are
 * looked up once after inflation, and bindView then fills them with HTML text, a payment image or
 * an adjusted text layout, a background colour and an optional SMS switch. Product thumbnails are
 * added separately by a one-shot pre-draw listener, because how many fit depends on the
 * container's measured width. Both that listener and the click handler read the bound model, so
 * bindView is expected to run before the first draw or tap.
 */
package com.dortatia.android.orders.confirmation

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OneShotPreDrawListener

import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sms.SMSSwitch
import com.dortatia.android.sms.SMSSwitchView
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.ImageType
import com.dortatia.android.util.SafetyHelper

import org.sufficientlysecure.htmltextview.HtmlTextView

class OrderConfirmationV1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var titleView: HtmlTextView

    private lateinit var orderIdView: HtmlTextView

    private lateinit var addressView: HtmlTextView

    private lateinit var countView: HtmlTextView

    private lateinit var userNameView: HtmlTextView

    private lateinit var paymentMethodTextView: HtmlTextView

    private lateinit var paymentMethodImageView: ImageView

    private lateinit var navInfoView: HtmlTextView

    private lateinit var navView: ImageView

    private lateinit var thumbnailContainer: LinearLayout

    /**
     * Set only by bindView and then read by the click handler and the thumbnail builder, so those
     * paths depend on a prior bind.
     */
    private lateinit var orderConfirmationV1Model: OrderConfirmationV1Model

    private lateinit var smsSwitch: SMSSwitchView

    /**
     * Fills the lateinit view fields once the layout's children exist; bindView uses these fields,
     * so it must run after inflation.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        SafetyHelper.tryCatch {

            titleView = findViewById(R.id.section_order_confirmation_v1_title_view)
            orderIdView = findViewById(R.id.section_order_confirmation_v1_order_id_view)
            addressView = findViewById(R.id.section_order_confirmation_v1_address_view)
            countView = findViewById(R.id.section_order_confirmation_v1_order_count_view)
            userNameView = findViewById(R.id.section_order_confirmation_v1_user_name_view)
            paymentMethodTextView =
                findViewById(R.id.section_order_confirmation_v1_payment_method_text_view)
            paymentMethodImageView = findViewById(R.id.section_order_confirmation_v1_payment_img_view)
            navInfoView = findViewById(R.id.section_order_confirmation_v1_nav_info_view)
            navView = findViewById(R.id.section_order_confirmation_v1_nav_icon)
            // The icon and the whole card (below) share one handler, so either tap logs the same
            // event and navigates the same way.
            navView.setOnClickListener {
                logAndNavigateToMyOrders()
            }
            thumbnailContainer = findViewById(R.id.section_order_confirmation_v1_thumbnailContainer)
            // Thumbnails are added once the container has been measured, so its width is known
            OneShotPreDrawListener.add(thumbnailContainer, {
                // The width is read here rather than at inflation because only after measurement
                // does it hold the real pixel size that decides the thumbnail count.
                val parentLinearlayoutWidth = thumbnailContainer.width
                addProductsThumbnails(calculateAdmissibleChildViewsCount(parentLinearlayoutWidth))
            })

            smsSwitch = findViewById(R.id.section_order_confirmation_v1_sms_switch)
            this.setOnClickListener {
                logAndNavigateToMyOrders()
            }
        }
    }

    /**
     * Pushes each model span into its HTML text view and keeps the model for the later thumbnail
     * and click paths.
     */
    fun bindView(orderConfirmationV1Model: OrderConfirmationV1Model) {
        SafetyHelper.tryCatch {
            BindHelper.undoParentLeftPadding(this, orderConfirmationV1Model)

            this.orderConfirmationV1Model = orderConfirmationV1Model

            titleView.setHtmlFromString(orderConfirmationV1Model.titleSpan)
            orderIdView.setHtmlFromString(orderConfirmationV1Model.orderNumberSpan)
            addressView.setHtmlFromString(orderConfirmationV1Model.shippingAddressSpan)
            countView.setHtmlFromString(orderConfirmationV1Model.itemCountSpan)
            userNameView.setHtmlFromString(orderConfirmationV1Model.usernameSpan)
            paymentMethodTextView.setHtmlFromString(orderConfirmationV1Model.paymentMethodSpan)

            // With a null or empty image URL the image is hidden, and the text's constraints are
            // rewritten so it does not rely on the missing image for its position.
            if (!TextUtils.isEmpty(orderConfirmationV1Model.paymentMethodImageUrl)) {
                paymentMethodImageView.visibility = View.VISIBLE
                ImageLoaderHelper.loadImageFromUrl(paymentMethodImageView, orderConfirmationV1Model.paymentMethodImageUrl)
            } else {
                paymentMethodImageView.visibility = View.GONE
                renderPaymentMethodTextLayout()
            }

            navInfoView.setHtmlFromString(orderConfirmationV1Model.descriptionSpan)

            // White is passed to ColorHelper.parseColor as the fallback colour.
            setBackgroundColor(
                ColorHelper.parseColor(orderConfirmationV1Model.backgroundColor, Color.WHITE)
            )

            // A null switch model hides the SMS switch instead of leaving stale data in it.
            bindSMSSwitch(orderConfirmationV1Model.smsSwitch)

        }
    }

    /**
     * Logs the click with the page name, navigation URI and protocol URI, and then hands the
     * protocol URI to the model's interaction callback.
     */
    private fun logAndNavigateToMyOrders() {
        SafetyHelper.tryCatch {
            val orderConfirmationAnalyticsHelper = OrderConfirmationAnalyticsHelper()
            // A null page name falls back to DEFAULT_PAGE_NAME.
            val pageName: String = orderConfirmationV1Model.pageName
                ?: DEFAULT_PAGE_NAME
            val navigationUri: Uri = orderConfirmationV1Model.navigationUri
            val viewName: Uri = Uri.parse(orderConfirmationV1Model.protocolUri)

            orderConfirmationAnalyticsHelper.logClickToLaunchMyOrders(
                pageName,
                navigationUri,
                viewName
            )
            orderConfirmationV1Model.onFragmentInteraction(
                Uri.parse(orderConfirmationV1Model.protocolUri),
                -2
            )
        }
    }

    /**
     * Integer division rounds down, so only whole thumbnails count. For example, a 1000 px
     * container with 120 px thumbnails gives 8.
     */
    internal fun calculateAdmissibleChildViewsCount(parentWidthPixels: Int): Int {
        return parentWidthPixels / resources.getDimensionPixelSize(
            R.dimen.order_confirmation_thumbnail_width
        )
    }

    /**
     * Adds up to thumbnailCount thumbnails. Indexes past the model's list are skipped, so with 8
     * slots and 3 products only 3 are added.
     */
    internal fun addProductsThumbnails(thumbnailCount: Int) {
        SafetyHelper.tryCatch {
            repeat(thumbnailCount) { i ->
                if (i < orderConfirmationV1Model.productsThumbnails.size) {
                    val thumbnail: ImageView = ImageView(this.context)
                    val lparams: LinearLayout.LayoutParams =
                        LinearLayout.LayoutParams(
                            resources.getDimensionPixelSize(
                                R.dimen.order_confirmation_thumbnail_width
                            ),
                            resources.getDimensionPixelSize(
                                R.dimen.order_confirmation_thumbnail_height
                            )
                        )
                    thumbnail.setPadding(
                        resources.getDimensionPixelSize(
                            R.dimen.order_confirmation_thumbnail_padding
                        ), 0, 0, 0
                    )
                    // Each thumbnail gets an equal share of the row. With 8 slots the weight is
                    // 0.125, and even when fewer images exist the weight still uses the slot
                    // count.
                    lparams.weight = 1.0f / thumbnailCount
                    thumbnail.setLayoutParams(lparams)
                    thumbnail.contentDescription = orderConfirmationV1Model.productsThumbnails[
                        i
                    ].altText

                    // A weight sum of 1 makes the per-thumbnail weights fractions of the container
                    // width.
                    thumbnailContainer.weightSum = 1.0f
                    thumbnailContainer.addView(thumbnail)
                    // The stored image URL is passed through ImageType.VIDEO_THUMBNAIL.buildUrl
                    // before loading.
                    ImageLoaderHelper.loadImageFromUrl(
                        thumbnail,
                        ImageType.VIDEO_THUMBNAIL.buildUrl(
                            orderConfirmationV1Model.productsThumbnails[
                                i
                            ].imageUrl
                        )
                    )
                    thumbnail.scaleType = ImageView.ScaleType.FIT_END
                }
            }
        }
    }

    /**
     * Copies the layout's current constraints, pins the payment text's top to the address view's
     * bottom with a top margin, and applies the result back to this layout.
     */
    private fun renderPaymentMethodTextLayout() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.setMargin(
            R.id.section_order_confirmation_v1_payment_method_text_view,
            ConstraintSet.TOP,
            resources.getDimensionPixelSize(R.dimen.order_confirmation_payment_method_image_top_margin)
        )
        constraintSet.connect(
            R.id.section_order_confirmation_v1_payment_method_text_view,
            ConstraintSet.TOP,
            R.id.section_order_confirmation_v1_address_view,
            ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(this)
    }

    private fun bindSMSSwitch(switchModel: SMSSwitch?) {
        smsSwitch.visibility = if (switchModel == null) View.GONE else View.VISIBLE
        if (switchModel != null) {
            smsSwitch.setData(switchModel)
        }
    }

    companion object {
        /**
         * Used as the analytics page name when the model supplies none.
         */
        const val DEFAULT_PAGE_NAME = "orderConfirmation"
    }
}
