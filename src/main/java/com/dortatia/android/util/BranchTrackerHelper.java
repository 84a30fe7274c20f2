/*
 * Reports app events to the Branch attribution SDK and keeps its identity and tracking settings in
 * step with the app. onApplicationCreate must run first. It stores the SDK instance used by
 * updateTrackingPreference, login, logout and sign-up, applies the opt-out toggle, and attaches
 * the device guid as request metadata. Content events go through one helper that wraps a single
 * content item, while purchase, login, logout and sign-up build their events directly.
 */
package com.dortatia.android.util;

import android.app.Application;

import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.sections.model.frame.CheckoutFrameV1Model;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.CurrencyType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BranchTrackerHelper {
    private static final String BRANCH_SIGNUP = "signup";
    private static final String BRANCH_LOGIN = "login";
    private static final String BRANCH_LOGOUT = "logout";

    // Keys
    private static final String BRANCH_PRODUCT_ID_TAG = "product_id";
    private static final String BRANCH_EVENT_ID_TAG = "event_id";
    private static final String BRANCH_LOGIN_FB_ID = "facebook_user_id";
    private static final String BRANCH_PROFILE_GUID = "guid";
    private static final String BRANCH_PROFILE_GUID_KEYWORD = "$google_analytics_user_id";
    private static final String BRANCH_FREE_SHIPPING_UNTIL_TAG = "free_shipping_until";

    // Description fields and their values.
    private static final String BRANCH_DESC_SIGNUP = "User Signed-Up";
    private static final String BRANCH_DESC_LOGIN = "User Login";
    private static final String BRANCH_DESC_LOGOUT = "User Logout";
    private static final String BRANCH_DESC_PRODUCT_PURCHASED = "Purchased product(s)";
    private static final String BRANCH_DESC_CART_ADD = "Added to cart";
    private static final String BRANCH_DESC_EVENT_VIEW = "Viewed events";
    private static final String BRANCH_DESC_PRODUCT_VIEW = "Viewed product";

    /**
     * Null until onApplicationCreate succeeds; the login, logout and sign-up reports dereference
     * it without a check.
     */
    private static Branch branch;
    /**
     * Read once, when the class is first loaded, so DortatiaPreferences must be usable by then.
     * Later changes to the identifier are not seen.
     */
    private static final String guid = DortatiaPreferences.getInstance().getUniqueIdentifier();


    public static void onApplicationCreate(final Application application) {
        try {
            // Initialize Branch
            Branch.getAutoInstance(application);
            // getAutoInstance initializes the SDK, and the resulting instance is cached for later
            // calls.
            branch = Branch.getInstance();

            // Notify Branch of the opt out status
            updateTrackingPreference();

            // Custom Branch keywords - Fields used to associate Branch with GA.
            branch.setRequestMetadata(BranchTrackerHelper.BRANCH_PROFILE_GUID_KEYWORD, guid);
            branch.setRequestMetadata(BRANCH_PROFILE_GUID, guid);

        } catch (HandledException e) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public static void updateTrackingPreference() {
        // Does nothing before initialization, so callers may invoke it whenever the toggle
        // changes.
        if (branch != null) {
            boolean branchOptedOut = FeatureToggleHelper.INSTANCE.isBranchOptedOut();
            branch.disableTracking(branchOptedOut);

            boolean userAuthenticated = DortatiaPreferences.getInstance().isUserAuthenticated();
            // Restores the identity of a signed-in user that Branch no longer has, using the
            // customer external id; a signed-out user stays anonymous.
            if (!branch.isUserIdentified() && userAuthenticated) {
                ErrorHelper.log("Branch user not identified but logged in, setting identity.");
                branch.setIdentity(getIdentityForBranch());
            }
        }
    }

    /**
     * Logs one standard event with a description and a single content item, against the
     * application context.
     */
    private static void logBranchEventV2(BRANCH_STANDARD_EVENT eventType, String description, BranchUniversalObject contentItem) {
        new BranchEvent(eventType)
                .setDescription(description)
                .addContentItems(contentItem)
                .logEvent(ContextHelper.I.getAppContext());
    }

    public static void reportBranchEventViewV2(String eventId) {

        BranchUniversalObject contentItem = new BranchUniversalObject()
                .setContentMetadata(new ContentMetadata()
                        .addCustomMetadata(BRANCH_EVENT_ID_TAG, eventId));

        logBranchEventV2(BRANCH_STANDARD_EVENT.VIEW_ITEMS, BRANCH_DESC_EVENT_VIEW, contentItem);
    }

    public static void reportBranchProductViewV2(String productId, String productName, String eventId) {

        BranchUniversalObject contentItem = new BranchUniversalObject()
                .setContentMetadata(new ContentMetadata()
                        .setProductName(productName)
                        .addCustomMetadata(BRANCH_PRODUCT_ID_TAG, productId)
                        .addCustomMetadata(BRANCH_EVENT_ID_TAG, eventId));

        logBranchEventV2(BRANCH_STANDARD_EVENT.VIEW_ITEM, BRANCH_DESC_PRODUCT_VIEW, contentItem);
    }

    public static void reportBranchAddToCartV2(ProductV2 product) {

        BranchUniversalObject contentItem = new BranchUniversalObject()
                .setContentMetadata(new ContentMetadata()
                        .setPrice((double) product.getPriceValue(), CurrencyType.getValue(product.getCurrency()))
                        .setProductName(product.getName())
                        .addCustomMetadata(BRANCH_PRODUCT_ID_TAG, String.valueOf(product.getId()))
                        .addCustomMetadata(BRANCH_EVENT_ID_TAG, String.valueOf(product.activeEventId)));

        logBranchEventV2(BRANCH_STANDARD_EVENT.ADD_TO_CART, BRANCH_DESC_CART_ADD, contentItem);
    }

    /**
     * Sends one purchase event carrying a content item per product, plus the order id, currency
     * and revenue; deliveryDate may be null.
     */
    public static void reportBranchPurchaseV2(String orderId, String currency, float grandTotal, List<CheckoutFrameV1Model.Product> products, Date deliveryDate) {
        List<BranchUniversalObject> items = new ArrayList<>();

        for (CheckoutFrameV1Model.Product product : products) {
            BranchUniversalObject branchObject = new BranchUniversalObject()
                    .setContentMetadata(new ContentMetadata()
                            .setSku(String.valueOf(product.styleId))
                            .setProductName(product.name)
                            .setPrice((double) product.price, CurrencyType.getValue(currency))
                            .setProductBrand(product.brandName)
                            .setQuantity((double) product.quantity)
                            .setProductVariant(String.valueOf(product.id)));

            items.add(branchObject);
        }

        new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                .addContentItems(items)
                .setRevenue(Double.parseDouble(Float.toString(grandTotal)))
                .setTransactionID(orderId)
                .setCurrency(CurrencyType.getValue(currency))
                .setDescription(BRANCH_DESC_PRODUCT_PURCHASED)
                .addCustomDataProperty(BRANCH_FREE_SHIPPING_UNTIL_TAG, deliveryDate != null ? deliveryDate.toString() : "")
                .logEvent(ContextHelper.I.getAppContext());
    }

    public static void reportBranchLoginV2(String userId) {
        // Save identity in branch.
        branch.setIdentity(getIdentityForBranch());
        new BranchEvent(BRANCH_LOGIN)
                .setDescription(BRANCH_DESC_LOGIN)
                .addCustomDataProperty(BRANCH_LOGIN_FB_ID, userId)
                .logEvent(ContextHelper.I.getAppContext());
    }

    public static void reportBranchLogoutV2() {
        // The logout event is logged while the identity is still set, and branch.logout() below
        // then detaches it.
        new BranchEvent(BRANCH_LOGOUT)
                .setDescription(BRANCH_DESC_LOGOUT)
                .logEvent(ContextHelper.I.getAppContext());

        // de-associate guid from user.
        branch.logout();
    }

    public static void reportBranchSignUp() {
        // Set identity in branch.
        branch.setIdentity(getIdentityForBranch());

        // As on login, identity is set first so the sign-up event is tied to the new customer.
        new BranchEvent(BRANCH_SIGNUP)
                .setDescription(BRANCH_DESC_SIGNUP)
                .logEvent(ContextHelper.I.getAppContext());
    }

    private static String getIdentityForBranch() {
        // The customer external id from preferences, used as the identity for login, sign-up and
        // the restore in updateTrackingPreference.
        return DortatiaPreferences.getInstance().getCustomerExternalId();
    }
}
