/*
 * Records analytics for the address verification page, tagging every event with this page's code
 * and the current navigationUri. Page views and clicks on add or edit use fixed targets, while the
 * success and back actions pick their target from whether this is an edit flow and whether a
 * buy-now cart id is present. Those two methods return the Uri produced by the analytics helper to
 * the caller.
 */
package com.dortatia.android.sections

import android.net.Uri
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.AnalyticsHelper.DLRAction
import com.dortatia.android.util.UriHelper.AnalyticsNew.buildCartAddressAddedTargetUriForAnalytics
import com.dortatia.android.util.UriHelper.AnalyticsNew.buildCartAddressEditTargetUriForAnalytics
import com.dortatia.android.util.UriHelper.AnalyticsNew.buildCartAddressesCreateBuyNowTargetForAnalytics
import com.dortatia.android.util.UriHelper.AnalyticsNew.buildCartAddressesCreateTargetForAnalytics
import com.dortatia.android.util.UriHelper.AnalyticsNew.buildCartShippingAddressesBuyNowTargetForAnalytics
import com.dortatia.android.util.UriHelper.AnalyticsNew.buildCartShippingAddressesTargetForAnalytics
import com.dortatia.android.util.UriHelper.AnalyticsNew.buildViewCheckoutBuyNowUriForAnalytics
import com.dortatia.android.util.UriHelper.AnalyticsNew.buildViewCheckoutUriForAnalytics

class AddressVerificationAnalytics{
    /**
     * Must be assigned before any log method runs; reading a lateinit property before assignment
     * throws.
     */
    lateinit var navigationUri: Uri

    fun logPageView(){
        AnalyticsHelper.logPageView(navigationUri, PAGE_CODE)
    }

    /**
     * Logged as a click with no position and both trailing arguments null, the same pattern the
     * other user actions follow.
     */
    fun logAddAddressUserAction(){
        AnalyticsHelper.logHandledUserActionNoPosition(navigationUri,
            PAGE_CODE, DLRAction.CLICK, buildCartAddressAddedTargetUriForAnalytics(), null, null)
    }

    fun logEditAddressUserAction(){
        AnalyticsHelper.logHandledUserActionNoPosition(navigationUri,
            PAGE_CODE, DLRAction.CLICK, buildCartAddressEditTargetUriForAnalytics(), null, null)
    }

    /**
     * Logged as an automatic action. Target choice: edit with no cart goes to cart shipping
     * addresses, edit with cart "c1" to buy-now shipping addresses for "c1", a new address with no
     * cart to checkout, and with "c1" to buy-now checkout for "c1".
     */
    fun logSetShippingAddressSuccessUserAction(isEditFlow: Boolean, buyNowCartId: String?): Uri {
        return AnalyticsHelper.logHandledUserActionNoPosition(navigationUri,
            PAGE_CODE, DLRAction.AUTO,
            if(isEditFlow){
                if(buyNowCartId == null)
                    buildCartShippingAddressesTargetForAnalytics()
                else
                    buildCartShippingAddressesBuyNowTargetForAnalytics(buyNowCartId)
            } else{
                if(buyNowCartId == null)
                    buildViewCheckoutUriForAnalytics()
                else
                    buildViewCheckoutBuyNowUriForAnalytics(buyNowCartId)
            },
            null, null)
    }

    /**
     * With no buy-now cart the target is the regular address-create page; otherwise it is the
     * buy-now create page for that cart id.
     */
    fun logBackToAddressFormUserAction(buyNowCartId: String?): Uri{
        return AnalyticsHelper.logHandledUserActionNoPosition(navigationUri,
            PAGE_CODE, DLRAction.CLICK,
            if(buyNowCartId == null)
                buildCartAddressesCreateTargetForAnalytics()
            else
                buildCartAddressesCreateBuyNowTargetForAnalytics(buyNowCartId),
            null, null
        )
    }

    companion object {
        private const val PAGE_CODE = "addressVerify"
    }
}
