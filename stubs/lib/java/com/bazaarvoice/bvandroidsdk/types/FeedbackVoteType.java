// Stand-in for com.bazaarvoice.bvandroidsdk.types.FeedbackVoteType (the Bazaarvoice SDK is not served).
package com.bazaarvoice.bvandroidsdk.types;

public enum FeedbackVoteType {
    POSITIVE, NEGATIVE
}
