// Stand-in for com.bazaarvoice.bvandroidsdk.ConversationsSubmissionCallback (the Bazaarvoice SDK is not served).
// Told on the main thread how a request ended.
package com.bazaarvoice.bvandroidsdk;

public interface ConversationsSubmissionCallback<T> {
    void onSuccess(T response);

    void onFailure(ConversationsSubmissionException exception);
}
