/*
 * Bundles a finished order's id, currency, grand total, sold products, customer external id and
 * free-shipping end time; the constructor stores each argument as given, and the getters return
 * the same references.
 */
package com.dortatia.android.Event;

import com.dortatia.android.sections.model.frame.CheckoutFrameV1Model;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Event posted on completing and confirming a purchase.
 */
public class PurchaseSuccessEvent {

    String mOrderId;
    String mCurrency;
    /**
     * A boxed Float, so the total may be null; unboxing it to float without a check would throw.
     */
    Float mGrandTotal;
    /**
     * The list is kept by reference, so later changes to the caller's list show through
     * getSoldItems.
     */
    List<CheckoutFrameV1Model.Product> mSoldItems;
    String mCustomerExternalId;
    DateTime mFreeShippingUntil;

    public PurchaseSuccessEvent(String orderId, String currency, Float mGrandTotal, List<CheckoutFrameV1Model.Product> soldItems, String customerExternalId, DateTime freeShippingUntil) {
        this.mOrderId = orderId;
        this.mCurrency = currency;
        this.mGrandTotal = mGrandTotal;
        this.mSoldItems = soldItems;
        this.mCustomerExternalId = customerExternalId;
        this.mFreeShippingUntil = freeShippingUntil;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public Float getGrandTotal() {
        return mGrandTotal;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public List<CheckoutFrameV1Model.Product> getSoldItems() {
        return mSoldItems;
    }

    public String getCustomerExternalId() {
        return mCustomerExternalId;
    }

    public DateTime getFreeShippingUntil() {
        return mFreeShippingUntil;
    }
}
