// Stand-in for com.bazaarvoice.bvandroidsdk.ProductDisplayPageRequest (the Bazaarvoice SDK is not served). One
// product, with its review statistics.
package com.bazaarvoice.bvandroidsdk;

public final class ProductDisplayPageRequest {
    final String productId;

    private ProductDisplayPageRequest(String productId) {
        this.productId = productId;
    }

    public static final class Builder {
        private final String productId;

        public Builder(String productId) {
            this.productId = productId;
        }

        /** Statistics are always included. */
        public Builder addIncludeStatistics(PDPContentType type) {
            return this;
        }

        public ProductDisplayPageRequest build() {
            return new ProductDisplayPageRequest(productId);
        }
    }
}
