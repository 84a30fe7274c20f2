// Stand-in for com.bazaarvoice.bvandroidsdk.ReviewStatistics (the Bazaarvoice SDK is not served). Review totals
// of one product, computed from its reviews.
package com.bazaarvoice.bvandroidsdk;

import java.util.List;

public final class ReviewStatistics {
    private final int totalReviewCount;
    private final Float averageOverallRating;
    private final RatingDistribution ratingDistribution = new RatingDistribution();

    ReviewStatistics(List<Review> reviews) {
        int sum = 0;
        for (Review review : reviews) {
            sum += review.getRating();
            ratingDistribution.add(review.getRating());
        }
        totalReviewCount = reviews.size();
        // With no reviews the average is 0f, so this stub never returns null from
        // getAverageOverallRating.
        averageOverallRating = reviews.isEmpty() ? 0f : (float) sum / reviews.size();
    }

    public Float getAverageOverallRating() {
        return averageOverallRating;
    }

    public int getTotalReviewCount() {
        return totalReviewCount;
    }

    public RatingDistribution getRatingDistribution() {
        return ratingDistribution;
    }
}
