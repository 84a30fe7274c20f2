// Stand-in for com.bazaarvoice.bvandroidsdk.types.FeedbackType (the Bazaarvoice SDK is not served).
package com.bazaarvoice.bvandroidsdk.types;

public enum FeedbackType {
    HELPFULNESS, INAPPROPRIATE
}
