/*
 * Runs the gift card product frame's add-to-cart, share and amount-selection actions, and logs
 * analytics around each one. addToCart stores the options, the buy-now flag and the listener in
 * fields, logs the event, then passes the request to a GiftCardActivityContainer. The
 * CartDataListener built for that request reads those same fields when the cart response arrives.
 * It then either opens buy-now checkout or shows the added-to-basket dialog. Each addToCart call
 * overwrites the fields, so a response that is still pending uses whatever the most recent call
 * stored. createCoordinator wraps a MainActivity, and any other activity gets a container that
 * does nothing.
 */
package com.dortatia.android.giftcard

import android.app.Activity
import android.net.Uri

import androidx.fragment.app.FragmentManager

import com.dortatia.android.activity.MainActivity
import com.dortatia.android.fragment.AddedToBasketDialogFragment
import com.dortatia.android.fragment.listener.CartDataListener
import com.dortatia.android.network.ErrorDelegate
import com.dortatia.android.network.dto.CartResponse
import com.dortatia.android.network.dto.ProductV2
import com.dortatia.android.sections.ProductDetailFrameAnalytics
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.frame.GiftCardFrameV2Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.AnalyticsHelper.DLRAction
import com.dortatia.android.util.AnalyticsHelper.logHandledUserActionNoPosition
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.ShareHelper
import com.dortatia.android.util.UriHelper

class GiftCardCoordinator(
        val model: GiftCardFrameV2Model,
        val errorDelegate: ErrorDelegate,
        private val analytics: ProductDetailFrameAnalytics,
        private val giftCardActivityContainer: GiftCardActivityContainer) {

    /**
     * These lateinit fields are set only by addToCart, and they are read later inside the cart
     * callback. Reading them before any addToCart call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addToCartSuccessListener: AddToCartSuccessListener
    private lateinit var customOptions: GiftCardCustomOptions
    private var isBuyNow: Boolean = false

    fun addToCart(customOptions: GiftCardCustomOptions, isBuyNow: Boolean,
                  listener: AddToCartSuccessListener) {
        this.customOptions = customOptions
        this.addToCartSuccessListener = listener
        // isBuyNow must be assigned before the analytics call below, because
        // logAddedToBasketAnalytics picks its target URI from this field.
        this.isBuyNow = isBuyNow
        logAddedToBasketAnalytics(model)
        addGiftCardToCart()
    }

    /**
     * Uses the model passed in rather than the field. The analytics URI returned by the click log
     * and the share URI built from the product's id, name, image and share data both go to the
     * container, which does nothing outside MainActivity.
     */
    fun shareGiftCard(model: GiftCardFrameV2Model) {
        val analyticsUri = logHandledUserActionNoPosition(
                model.navigationUri, model.pageName.orEmpty(), DLRAction.CLICK,
                UriHelper.Analytics.buildSystemShareModalTargetUriForAnalytics(),
                null, null)
        val sharedUri = UriHelper.Navigation.buildShareTargetUri(ShareHelper.ShareType.PRODUCT, model.product.id,
                model.product.name, model.product.image, model.product.share)
        giftCardActivityContainer.logAndOpenSystemShareModal(analyticsUri, sharedUri)
    }

    /**
     * Logs a click tagged with the chosen amount, so selecting "50" sends the tags {"amount":
     * "50"}.
     */
    fun logAmountSelected(amount: String) {
        val tags = mapOf(TAG_AMOUNT_KEY to amount)
        logHandledUserActionNoPosition(model, DLRAction.CLICK,
                UriHelper.Navigation.buildGiftCardAmountSelectTargetUri(),
                tags, null)
    }

    /**
     * Logs a failure under the "addToBasket" action with the given reason, product id and event
     * id.
     */
    fun reportValidationErrorToClickStream(reason: String, productId: String, eventId: String) {
        AnalyticsHelper.INSTANCE.logFailure(ADD_TO_BASKET_ACTION_KEY, reason, productId, eventId)
    }

    private fun addGiftCardToCart() {
        // The quantity is fixed at 1. The event and product ids are sent as strings, and the
        // custom options are flattened through GiftCardCustomOptions.getCustomOptionsMap.
        giftCardActivityContainer.addToCart(model.product, model.product.activeEventId.toString(),
                model.product.id.toString(), 1, customOptions.getCustomOptionsMap(), isBuyNow,
                getCartDataListener(), errorDelegate)
    }

    private fun getCartDataListener(): CartDataListener {
        return CartDataListener { response ->
            SafetyHelper.tryCatch {
                // The caller's success listener is notified before the dialog for the chosen flow
                // opens. Both steps run inside SafetyHelper.tryCatch.
                addToCartSuccessListener.onAddToCartSuccess()
                if (isBuyNow) {
                    showBuyNowCheckoutDialog(response.buyNowCartId)
                } else {
                    showAddedToBasketModal(response.addedToBasketModalConfig)
                }
            }
        }
    }

    /**
     * The tags are null when the model has no buy-now button or that button has no analytics. The
     * logged URI is then handed to the model as a navigation interaction with no position.
     */
    private fun showBuyNowCheckoutDialog(buyNowCartId: String) {
        val tags = model.buyNowButton?.analytics?.tags
        val uri = analytics.logOpenBuyNowCheckoutUserAction(buyNowCartId, tags)
        model.onFragmentInteraction(uri, SectionsHelper.NO_POSITION)
    }

    private fun showAddedToBasketModal(addedToBasketModalConfig: CartResponse.AddedToBasketModalConfig) {
        // The show event is logged first, and its URI is given to the dialog at creation.
        val dialogFragment = AddedToBasketDialogFragment.newInstance(logShowAddedToBasketModalAnalytics())
        dialogFragment.setData(getAddedToBasketModel(addedToBasketModalConfig), model)
        // When the container has no fragment manager, as for non-MainActivity hosts, the dialog is
        // built but never shown.
        giftCardActivityContainer.mainFragmentManager?.run {
            dialogFragment.show(this, AddedToBasketDialogFragment.TAG)
        }
    }

    private fun logShowAddedToBasketModalAnalytics(): Uri {
        return logHandledUserActionNoPosition(model, DLRAction.AUTO,
                UriHelper.Navigation.buildAddedToBasketModalUri(), null, null)
    }

    private fun logAddedToBasketAnalytics(model: GiftCardFrameV2Model) {
        // The target is the buy-now button's protocol URI only when buying now and that button
        // exists. Otherwise it is the generic cart-add URI. The product id is passed twice.
        AnalyticsHelper.logAddToBasket(model, DLRAction.CLICK,
                if (isBuyNow && null != model.buyNowButton) Uri.parse(model.buyNowButton!!.protocolUri) else UriHelper.AnalyticsNew.buildCartAddTargetUriForAnalytics(),
                null , model.product.activeEventId.toString(), model.product.id.toString(), model.product.id.toString())
    }

    /**
     * Combines server data (header, title span, shipping summary and flags, modal analytics) with
     * local data (image, title span, and the amount formatted from the entered options). The slots
     * this flow does not fill are null.
     */
    private fun getAddedToBasketModel(addedToBasketModalConfig: CartResponse.AddedToBasketModalConfig) =
        AddedToBasketDialogFragment.AddedToBasketModel(
                addedToBasketModalConfig.modalHeaderText,
                addedToBasketModalConfig.modalTitleSpan,
                model.imageUrl,
                model.addedToBasketModalSpans.titleSpan,
                null,
                model.addedToBasketModalSpans.getFormattedAmount(customOptions.amount),
                null,
                null,
                addedToBasketModalConfig.shippingCostSummary,
                addedToBasketModalConfig.shouldDisplayShippingMessage,
                addedToBasketModalConfig.shouldHideSeeBasketButton,
                null,
                model.product.activeEventId.toString(),
                model.product.id.toString(),
                model.product.id.toString(),
                addedToBasketModalConfig.modalAnalytics)

    /**
     * Implemented by the caller of addToCart, and called only after a cart response is received.
     */
    interface AddToCartSuccessListener {
        fun onAddToCartSuccess()
    }

    companion object {
        const val ADD_TO_BASKET_ACTION_KEY = "addToBasket"
        const val TAG_AMOUNT_KEY = "amount"

        fun createCoordinator(model: GiftCardFrameV2Model, errorDelegate: ErrorDelegate,
                              analytics: ProductDetailFrameAnalytics, activity: Activity): GiftCardCoordinator {
            // Chooses how cart, share and dialog calls reach the host. Only MainActivity gets a
            // working container.
            val giftCardActivityContainer = when (activity) {
                is MainActivity -> MainActivityContainer(activity)
                // Activities other than MainActivity get a container that does nothing.
                else -> object : GiftCardActivityContainer {
                    override fun logAndOpenSystemShareModal(analyticsUri: Uri?, sharedUri: Uri?) {}

                    override fun addToCart(product: ProductV2, eventId: String, productId: String,
                                           qty: Int, customOptions: Map<String, String>, isBuyNow: Boolean,
                                           cartDataListener: CartDataListener,
                                           errorDelegate: ErrorDelegate) {}

                    override val mainFragmentManager: FragmentManager?
                        get() = null
                }
            }
            return GiftCardCoordinator(model, errorDelegate, analytics, giftCardActivityContainer)
        }
    }

    interface GiftCardActivityContainer {
        fun logAndOpenSystemShareModal(analyticsUri: Uri?, sharedUri: Uri?)
        fun addToCart(product: ProductV2, eventId: String, productId: String,
                      qty: Int, customOptions: Map<String, String>, isBuyNow: Boolean,
                      cartDataListener: CartDataListener, errorDelegate: ErrorDelegate)
        val mainFragmentManager: FragmentManager?
    }

    /**
     * Forwards calls to MainActivity. addToCart ignores the eventId, productId and qty arguments,
     * recomputes the ids from the product itself and always sends quantity 1.
     */
    class MainActivityContainer(val mainActivity: MainActivity): GiftCardActivityContainer {
        override fun logAndOpenSystemShareModal(analyticsUri: Uri?, sharedUri: Uri?) {
            mainActivity.logAndOpenSystemShareModal(analyticsUri, sharedUri, MainActivity.REQUEST_CODE_SHARE)
        }

        override fun addToCart(product: ProductV2, eventId: String, productId: String,
                      qty: Int, customOptions: Map<String, String>, isBuyNow: Boolean,
                      cartDataListener: CartDataListener, errorDelegate: ErrorDelegate) {
            mainActivity.retainedFragment.addToCart(product, product.activeEventId.toString(),
                product.id.toString(), 1, customOptions, isBuyNow, cartDataListener,
                errorDelegate)
        }

        override val mainFragmentManager: FragmentManager?
            get() = mainActivity.mainFragmentManager
    }
}
