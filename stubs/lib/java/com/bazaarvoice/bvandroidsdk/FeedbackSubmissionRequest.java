// Stand-in for com.bazaarvoice.bvandroidsdk.FeedbackSubmissionRequest (the Bazaarvoice SDK is not served). A
// helpfulness vote on, or a report of, one review.
package com.bazaarvoice.bvandroidsdk;

import com.bazaarvoice.bvandroidsdk.types.FeedbackContentType;
import com.bazaarvoice.bvandroidsdk.types.FeedbackType;
import com.bazaarvoice.bvandroidsdk.types.FeedbackVoteType;

public final class FeedbackSubmissionRequest {
    final String contentId;
    final FeedbackType feedbackType;
    final FeedbackContentType contentType;
    final FeedbackVoteType vote;

    private FeedbackSubmissionRequest(Builder builder) {
        contentId = builder.contentId;
        feedbackType = builder.feedbackType;
        contentType = builder.contentType;
        vote = builder.vote;
    }

    public static final class Builder {
        private final String contentId;
        private FeedbackType feedbackType;
        private FeedbackContentType contentType;
        private FeedbackVoteType vote;

        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder feedbackType(FeedbackType feedbackType) {
            this.feedbackType = feedbackType;
            return this;
        }

        public Builder feedbackContentType(FeedbackContentType contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder feedbackVote(FeedbackVoteType vote) {
            this.vote = vote;
            return this;
        }

        public FeedbackSubmissionRequest build() {
            return new FeedbackSubmissionRequest(this);
        }
    }
}
