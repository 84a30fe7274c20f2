// Stand-in for com.bazaarvoice.bvandroidsdk.types.FeedbackContentType (the Bazaarvoice SDK is not served).
package com.bazaarvoice.bvandroidsdk.types;

public enum FeedbackContentType {
    REVIEW
}
