/*
 * Wraps the review SDK: it sets the SDK up once at application start, hands out one lazily built
 * conversations client, and reports completed purchases through its pixel tracker. Setup must run
 * before getClient or a purchase report, since both rely on SDK singletons.
 */
package com.dortatia.android.util;

import android.app.Application;

import com.bazaarvoice.bvandroidsdk.BVConversationsClient;
import com.bazaarvoice.bvandroidsdk.BVPixel;
import com.bazaarvoice.bvandroidsdk.BVSDK;
import com.bazaarvoice.bvandroidsdk.BVTransaction;
import com.bazaarvoice.bvandroidsdk.BVTransactionEvent;
import com.bazaarvoice.bvandroidsdk.BVTransactionItem;
import com.bazaarvoice.bvandroidsdk.BazaarEnvironment;
import com.dortatia.android.Event.PurchaseSuccessEvent;
import com.dortatia.android.sections.model.frame.CheckoutFrameV1Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BazaarvoiceHelper {

    private static BVConversationsClient mClient;

    /**
     * Failures are logged and swallowed, so app start continues without the SDK.
     */
    public static void onApplicationCreate(final Application application) {
        try {
            setupBVSDK(application);
        } catch (HandledException e) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public static BVConversationsClient getClient() {
        try {
            // The client is built on the first call and cached. If building throws, mClient stays
            // null, null is returned, and the next call tries again.
            if (mClient == null) {
                mClient = new BVConversationsClient.Builder(BVSDK.getInstance()).build();
            }
        } catch (HandledException e) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        return mClient;
    }

    /**
     * Maps each sold product to one transaction item and sends a single transaction event.
     * Exceptions here are not caught, so they reach the caller.
     */
    public static void reportBazaarvoicePurchase(final PurchaseSuccessEvent purchaseSuccessEvent) {
        List<BVTransactionItem> transactionItems = new ArrayList<>();
        List<CheckoutFrameV1Model.Product> products = purchaseSuccessEvent.getSoldItems();
        for (CheckoutFrameV1Model.Product product : products) {
            // Each item is keyed by style id, named with the brand name, and carries the unit
            // price and quantity.
            BVTransactionItem item = new BVTransactionItem.Builder(product.styleId)
                    .setName(product.brandName)
                    .setPrice(product.price)
                    .setQuantity(product.quantity)
                    .build();
            transactionItems.add(item);
        }

        BVTransaction transaction = new BVTransaction.Builder()
                .setOrderId(purchaseSuccessEvent.getOrderId())
                .setCurrency(purchaseSuccessEvent.getCurrency()) // Currency
                .setTotal(purchaseSuccessEvent.getGrandTotal().floatValue()) // Total order value. (e.g. 5.99f)
                .setItems(transactionItems) // List of BVTransactionItems
                .build();

        BVTransactionEvent transactionEvent = new BVTransactionEvent(transaction);
        BVPixel.getInstance().track(transactionEvent);
    }

    private static void setupBVSDK(final Application application) {
        // A stored preference chooses the staging environment over production for the whole
        // process run.
        boolean bvStage = DortatiaPreferences.getInstance().isBazaarvoiceStagingEnabled();
        BVSDK.builder(application,
                bvStage ? BazaarEnvironment.STAGING : BazaarEnvironment.PRODUCTION)
                .analyticsDefaultLocale(Locale.US)
                .build();
    }
}
