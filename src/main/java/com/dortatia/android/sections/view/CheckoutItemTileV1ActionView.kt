/*
 * Shows one action link of a checkout item tile and turns a tap into a cart request or a generic
 * interaction. The click listener classifies the action by its analyticsUri, then sends a DELETE,
 * a POST with a JSON body, or a plain interaction built from protocolUri. Both cart requests log
 * the click first and hand the resulting Uri, along with the request, to the tile model's
 * onFragmentInteraction.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortatia.android.R
import com.dortatia.android.network.gson.GsonManager
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.CheckoutItemTileV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.UriHelper
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Action of a checkout item tile (e.g. SaveForLater, Remove)
 */
class CheckoutItemTileV1ActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in onFinishInflate; calling bindView before inflation finishes throws, since this
     * lateinit is still unset.
     */
    private lateinit var actionSpan: HtmlTextView

    override fun onFinishInflate() {
        super.onFinishInflate()

        SafetyHelper.tryCatch { actionSpan = findViewById(R.id.checkout_item_tile_v1_action_title) }
    }

    fun bindView(checkoutItemTileV1Model: CheckoutItemTileV1Model, actionModel: CheckoutItemTileV1Model.Action) {
        actionSpan.setHtmlFromString(actionModel.titleSpan)
        actionSpan.setOnClickListener {
            SafetyHelper.tryCatch {
                val uri = Uri.parse(actionModel.analyticsUri)
                // The route is chosen from analyticsUri, not protocolUri: the remove code deletes,
                // either wishlist-add code saves for later, and any other match falls through to
                // performInteraction.
                when (UriHelper.Navigation.fragmentUriMatcher.match(uri)) {
                    UriHelper.MatcherCodes.CODE_CART_REMOVE -> removeProduct(checkoutItemTileV1Model, actionModel)
                    UriHelper.MatcherCodes.CODE_CART_WISHLIST_ADD, UriHelper.MatcherCodes.CODE_CHECKOUT_WISHLIST_ADD -> saveForLater(checkoutItemTileV1Model, actionModel)
                    else -> performInteraction(checkoutItemTileV1Model, actionModel)
                }
            }
        }
    }

    private fun removeProduct(checkoutItemTileV1Model: CheckoutItemTileV1Model, model: CheckoutItemTileV1Model.Action) {
        val analyticsUri = logAnalytics(Uri.parse(model.analyticsUri), checkoutItemTileV1Model)
        // Only the path of protocolUri is kept, so its query string is not sent with the DELETE.
        checkoutItemTileV1Model.onFragmentInteraction(UriHelper.Navigation.buildRequestAndUpdate(Uri.parse(model.protocolUri).path, UriHelper.Navigation.HttpMethod.DELETE, analyticsUri), SectionsHelper.NO_POSITION)
    }

    private fun saveForLater(checkoutItemTileV1Model: CheckoutItemTileV1Model, model: CheckoutItemTileV1Model.Action) {
        val analyticsUri = logAnalytics(Uri.parse(model.analyticsUri), checkoutItemTileV1Model)

        val protocolUri = Uri.parse(model.protocolUri)
        // For a protocolUri of "/cart/items/5?cartItemId=abc&cart_id=9", the body carries
        // cartItemId "abc", cartId is "9" and the request goes to "/cart/items/5"; a missing
        // parameter yields null.
        val body = GsonManager.getGson().toJson(SaveForLaterRequest(cartItemId = protocolUri.getQueryParameter(CART_ITEM_ID_KEY)))
        val cartId = protocolUri.getQueryParameter("cart_id")
        checkoutItemTileV1Model.onFragmentInteraction(UriHelper.Navigation.buildRequestAndUpdate(protocolUri.path, UriHelper.Navigation.HttpMethod.POST,
                body, analyticsUri, cartId), SectionsHelper.NO_POSITION)
    }

    private fun logAnalytics(uri: Uri, sectionContext: CheckoutItemTileV1Model): Uri {
        // The returned Uri, not the input, is what both cart methods attach to their request.
        return AnalyticsHelper.logHandledUserActionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, uri, null, null, null, null, sectionContext.productId.toString())
    }

    private fun performInteraction(sectionContext: SectionsHelper.SectionContext, model: CheckoutItemTileV1Model.Action) {
        AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, Uri.parse(model.protocolUri), null, null)
    }

    companion object {
        const val CART_ITEM_ID_KEY = "cartItemId"
    }

    data class SaveForLaterRequest(val cartItemId: String?)

}
