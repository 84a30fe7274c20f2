// Stand-in for com.bazaarvoice.bvandroidsdk.FeedbackSubmissionResponse (the Bazaarvoice SDK is not served). The
// answer to an accepted feedback.
package com.bazaarvoice.bvandroidsdk;

public final class FeedbackSubmissionResponse {
    FeedbackSubmissionResponse() {
    }
}
