// Stand-in for com.bazaarvoice.bvandroidsdk.BVTransactionEvent (the Bazaarvoice SDK is not served). A purchase
// event for BVPixel.
package com.bazaarvoice.bvandroidsdk;

public final class BVTransactionEvent {
    private final BVTransaction transaction;

    public BVTransactionEvent(BVTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public String toString() {
        return "Transaction" + transaction;
    }
}
