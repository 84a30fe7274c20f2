/*
 * Singleton that listens on the Otto event bus for app success events and forwards each one to
 * Facebook and Branch reporting and, for purchases, to Bazaarvoice, skipping any tracker whose
 * feature toggle reports an opt-out. Its bus subscription follows the activity lifecycle:
 * onActivityResumed registers and onActivityPaused unregisters, so events posted while no activity
 * is resumed go unreported. Each handler wraps all of its tracker calls in one try block that logs
 * any exception, so a failure does not reach the code that posted the event, but it does skip the
 * trackers after the one that threw.
 */
package com.dortatia.android.util;

import android.app.Activity;

import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.AddItemToCartSuccessEvent;
import com.dortatia.android.Event.AddPaymentInfoSuccessEvent;
import com.dortatia.android.Event.AnalyticsLoginSuccessEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.LogoutSuccessEvent;
import com.dortatia.android.Event.PurchaseSuccessEvent;
import com.dortatia.android.Event.SearchSuccessEvent;
import com.dortatia.android.Event.SignupSuccessEvent;
import com.dortatia.android.Event.ViewCartSuccessEvent;
import com.dortatia.android.Event.ViewEventSuccessEvent;
import com.dortatia.android.Event.ViewProductSuccessEvent;

import java.util.Date;

public enum AnalyticsEventHelper {
    INSTANCE;
    private static final String TAG = AnalyticsEventHelper.class.getSimpleName();

    /**
     * Facebook activation runs first, inside the same try, so if it throws, the bus registration
     * is skipped for this resume.
     */
    public void onActivityResumed(Activity activity) {
        try {
            FacebookHelper.I.onActivityResumed(activity);
            EventBusProvider.getInstance().register(this);
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Resume and pause must stay paired; a bus exception from an unbalanced register or unregister
     * is caught and logged here rather than crashing the activity.
     */
    public void onActivityPaused(Activity activity) {
        try {
            EventBusProvider.getInstance().unregister(this);
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    @Subscribe
    public void successfulLogin(AnalyticsLoginSuccessEvent analyticsLoginSuccessEvent) {
        ZuLog.v(TAG, "logged successful login");
        try {
            // onLogin runs even when Facebook is opted out; only reportLogin depends on the
            // toggle.
            FacebookHelper.I.onLogin();

            if (!FeatureToggleHelper.INSTANCE.isFacebookOptedOut()) {
                FacebookHelper.I.reportLogin();
            }

            if (!FeatureToggleHelper.INSTANCE.isBranchOptedOut()) {
                // Branch receives the Facebook user id carried by the login event.
                BranchTrackerHelper.reportBranchLoginV2(analyticsLoginSuccessEvent.fbUserId);
            }
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    @Subscribe
    public void successfulLogout(LogoutSuccessEvent logoutSuccessEvent) {
        ZuLog.v(TAG, "logged successful logout");
        try {
            // Logout reports before calling onLogout, the reverse of the login order; onLogout
            // also runs regardless of the opt-out.
            if (!FeatureToggleHelper.INSTANCE.isFacebookOptedOut()) {
                FacebookHelper.I.reportLogout();
            }
            FacebookHelper.I.onLogout();

            if (!FeatureToggleHelper.INSTANCE.isBranchOptedOut()) {
                BranchTrackerHelper.reportBranchLogoutV2();
            }
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    @Subscribe
    public void successfulSignup(SignupSuccessEvent signupSuccessEvent) {
        ZuLog.v(TAG, "logged successful signup");
        try {
            if (!FeatureToggleHelper.INSTANCE.isFacebookOptedOut()) {
                FacebookHelper.I.reportSignUp();
            }

            if (!FeatureToggleHelper.INSTANCE.isBranchOptedOut()) {
                BranchTrackerHelper.reportBranchSignUp();
            }
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    @Subscribe
    public void successfulAddPaymentInfo(AddPaymentInfoSuccessEvent addPaymentInfoSuccessEvent) {
        ZuLog.v(TAG, "logged successful add payment info");
        try {
            if (!FeatureToggleHelper.INSTANCE.isFacebookOptedOut()) {
                FacebookHelper.I.reportAddPaymentInfo();
            }
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    @Subscribe
    public void successfulSearch(SearchSuccessEvent searchSuccessEvent) {
        ZuLog.v(TAG, "logged successful search");
        try {
            if (!FeatureToggleHelper.INSTANCE.isFacebookOptedOut()) {
                FacebookHelper.I.reportSearch();
            }
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    @Subscribe
    public void successfulViewProduct(ViewProductSuccessEvent viewProductSuccessEvent) {
        ZuLog.v(TAG, "logged successful view product");
        try {
            if (!FeatureToggleHelper.INSTANCE.isFacebookOptedOut()) {
                // Facebook receives id and price, while Branch below receives id, name and active
                // event id from the same event.
                FacebookHelper.I.reportProductView(viewProductSuccessEvent.id, viewProductSuccessEvent.price);
            }

            if (!FeatureToggleHelper.INSTANCE.isBranchOptedOut()) {
                BranchTrackerHelper.reportBranchProductViewV2(viewProductSuccessEvent.id, viewProductSuccessEvent.name, viewProductSuccessEvent.activeEventId);
            }
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    @Subscribe
    public void successfulViewEvent(ViewEventSuccessEvent viewEventSuccessEvent) {
        ZuLog.v(TAG, "logged successful view event");
        try {
            if (!FeatureToggleHelper.INSTANCE.isFacebookOptedOut()) {
                FacebookHelper.I.reportEventView(viewEventSuccessEvent.id);
            }

            if (!FeatureToggleHelper.INSTANCE.isBranchOptedOut()) {
                BranchTrackerHelper.reportBranchEventViewV2(viewEventSuccessEvent.id);
            }
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    @Subscribe
    public void successfulAddToCart(AddItemToCartSuccessEvent addItemToCartSuccessEvent) {
        ZuLog.v(TAG, "logged successful add to cart");
        try {
            if (!FeatureToggleHelper.INSTANCE.isFacebookOptedOut()) {
                // Both trackers receive the same product object from the event.
                FacebookHelper.I.reportAddToCart(addItemToCartSuccessEvent.product);
            }

            if (!FeatureToggleHelper.INSTANCE.isBranchOptedOut()) {
                BranchTrackerHelper.reportBranchAddToCartV2(addItemToCartSuccessEvent.product);
            }
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    @Subscribe
    public void successfulViewCart(ViewCartSuccessEvent viewCartSuccessEvent) {
        ZuLog.v(TAG, "logged successful view cart");
        try {
            if (!FeatureToggleHelper.INSTANCE.isFacebookOptedOut()) {
                FacebookHelper.I.reportViewCart();
            }
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    @Subscribe
    public void successfulPurchase(PurchaseSuccessEvent purchaseSuccessEvent) {
        ZuLog.v(TAG, "logged successful purchase");
        try {
            if (!FeatureToggleHelper.INSTANCE.isFacebookOptedOut()) {
                FacebookHelper.I.reportPurchase(purchaseSuccessEvent.getOrderId(), purchaseSuccessEvent.getCurrency(), purchaseSuccessEvent.getGrandTotal(), purchaseSuccessEvent.getSoldItems());
            }

            if (!FeatureToggleHelper.INSTANCE.isBranchOptedOut()) {
                // Stays null when the order has no free-shipping date, and Branch is then called
                // with a null expiry.
                Date expiresAt = null;
                if (purchaseSuccessEvent.getFreeShippingUntil() != null) {
                    expiresAt = purchaseSuccessEvent.getFreeShippingUntil().toDate();
                }
                BranchTrackerHelper.reportBranchPurchaseV2(purchaseSuccessEvent.getOrderId(), purchaseSuccessEvent.getCurrency(), purchaseSuccessEvent.getGrandTotal(), purchaseSuccessEvent.getSoldItems(), expiresAt);
            }

            // check feature toggle.
            if (!FeatureToggleHelper.INSTANCE.isBazaarvoiceOptedOut()) {
                // Receives the whole purchase event rather than selected fields.
                BazaarvoiceHelper.reportBazaarvoicePurchase(purchaseSuccessEvent);
            }
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }
}
