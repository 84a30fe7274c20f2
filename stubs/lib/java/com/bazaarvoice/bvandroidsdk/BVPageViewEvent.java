// Stand-in for com.bazaarvoice.bvandroidsdk.BVPageViewEvent (the Bazaarvoice SDK is not served). A product page
// view for BVPixel.
package com.bazaarvoice.bvandroidsdk;

import androidx.annotation.Nullable;

public final class BVPageViewEvent {
    private final String productId;
    private final BVEventValues.BVProductType productType;
    private final String categoryId;

    public BVPageViewEvent(String productId, BVEventValues.BVProductType productType, @Nullable String categoryId) {
        this.productId = productId;
        this.productType = productType;
        this.categoryId = categoryId;
    }

    @Override
    public String toString() {
        return "PageView{productId=" + productId + ", type=" + productType + ", categoryId=" + categoryId + "}";
    }
}
