// Stand-in for com.bazaarvoice.bvandroidsdk.Product (the Bazaarvoice SDK is not served). A product with its
// review statistics.
package com.bazaarvoice.bvandroidsdk;

public final class Product {
    private final ReviewStatistics reviewStatistics;

    Product(ReviewStatistics reviewStatistics) {
        this.reviewStatistics = reviewStatistics;
    }

    public ReviewStatistics getReviewStatistics() {
        return reviewStatistics;
    }
}
