// Stand-in for com.bazaarvoice.bvandroidsdk.ConversationsCallback (the Bazaarvoice SDK is not served). Told on
// the main thread how a request ended.
package com.bazaarvoice.bvandroidsdk;

public interface ConversationsCallback<T> {
    void onSuccess(T response);

    void onFailure(BazaarException exception);
}
