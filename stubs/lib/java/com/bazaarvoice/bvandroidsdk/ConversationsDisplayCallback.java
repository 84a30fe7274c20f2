// Stand-in for com.bazaarvoice.bvandroidsdk.ConversationsDisplayCallback (the Bazaarvoice SDK is not served).
// Told on the main thread how a request ended.
package com.bazaarvoice.bvandroidsdk;

public interface ConversationsDisplayCallback<T> {
    void onSuccess(T response);

    void onFailure(ConversationsException exception);
}
