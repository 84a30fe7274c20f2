// Stand-in for com.bazaarvoice.bvandroidsdk.ReviewResponse (the Bazaarvoice SDK is not served). One page of
// reviews and the number of reviews that matched in all.
package com.bazaarvoice.bvandroidsdk;

import java.util.List;

public final class ReviewResponse {
    private final int totalResults;
    private final List<Review> results;

    ReviewResponse(int totalResults, List<Review> results) {
        this.totalResults = totalResults;
        this.results = results;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public List<Review> getResults() {
        return results;
    }
}
