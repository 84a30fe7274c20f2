// Stand-in for com.bazaarvoice.bvandroidsdk.RatingDistribution (the Bazaarvoice SDK is not served). How many
// reviews gave each star rating.
package com.bazaarvoice.bvandroidsdk;

public final class RatingDistribution {
    private final int[] counts = new int[5];

    void add(int rating) {
        if (rating >= 1 && rating <= 5) {
            counts[rating - 1]++;
        }
    }

    public int getOneStarCount() {
        return counts[0];
    }

    public int getTwoStarCount() {
        return counts[1];
    }

    public int getThreeStarCount() {
        return counts[2];
    }

    public int getFourStarCount() {
        return counts[3];
    }

    public int getFiveStarCount() {
        return counts[4];
    }
}
