// Stand-in for com.bazaarvoice.bvandroidsdk.BVEventValues (the Bazaarvoice SDK is not served).
package com.bazaarvoice.bvandroidsdk;

public final class BVEventValues {
    private BVEventValues() {
    }

    public enum BVProductType {
        CONVERSATIONS_REVIEWS
    }
}
