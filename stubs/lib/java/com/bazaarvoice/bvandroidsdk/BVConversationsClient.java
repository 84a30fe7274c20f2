// Stand-in for com.bazaarvoice.bvandroidsdk.BVConversationsClient (the Bazaarvoice SDK is not served). Prepares
// the requests; the answers come from ReviewStore, the stand-in's local review data.
package com.bazaarvoice.bvandroidsdk;

public final class BVConversationsClient {
    private BVConversationsClient() {
    }

    public ConversationsCall<ReviewResponse> prepareCall(ReviewsRequest request) {
        return new ConversationsCall<>(() -> ReviewStore.reviews(request));
    }

    public ConversationsCall<ProductDisplayPageResponse> prepareCall(ProductDisplayPageRequest request) {
        return new ConversationsCall<>(() -> ReviewStore.product(request));
    }

    public ConversationsCall<FeedbackSubmissionResponse> prepareCall(FeedbackSubmissionRequest request) {
        return new ConversationsCall<>(() -> ReviewStore.feedback(request));
    }

    public static final class Builder {
        public Builder(BVSDK sdk) {
        }

        public BVConversationsClient build() {
            return new BVConversationsClient();
        }
    }
}
