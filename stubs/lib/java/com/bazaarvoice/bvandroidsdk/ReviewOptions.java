// Stand-in for com.bazaarvoice.bvandroidsdk.ReviewOptions (the Bazaarvoice SDK is not served). Sort keys and
// filter fields of a reviews request.
package com.bazaarvoice.bvandroidsdk;

public final class ReviewOptions {
    private ReviewOptions() {
    }

    public enum Sort {
        Rating, Helpfulness, SubmissionTime
    }

    public enum Filter {
        Rating
    }
}
