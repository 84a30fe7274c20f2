// Part of the stand-in for the Bazaarvoice SDK (com.bazaarvoice.bvandroidsdk, not served): a prepared request.
// loadAsync() answers it from ReviewStore on the main looper's next turn and tells the callback there.
package com.bazaarvoice.bvandroidsdk;

import android.os.Handler;
import android.os.Looper;

public final class ConversationsCall<T> {
    interface Work<T> {
        T run() throws ConversationsException;
    }

    private final Work<T> work;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    ConversationsCall(Work<T> work) {
        this.work = work;
    }

    public void loadAsync(ConversationsDisplayCallback<T> callback) {
        // Runs the work itself on the main thread, unlike the SDK, which makes the request off the
        // main thread and only delivers the callback there.
        mainHandler.post(() -> {
            T response;
            try {
                response = work.run();
            } catch (ConversationsException e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(response);
        });
    }

    public void loadAsync(ConversationsSubmissionCallback<T> callback) {
        mainHandler.post(() -> {
            T response;
            try {
                response = work.run();
            } catch (ConversationsException e) {
                callback.onFailure(e instanceof ConversationsSubmissionException
                        ? (ConversationsSubmissionException) e : new ConversationsSubmissionException(e.getMessage()));
                return;
            }
            callback.onSuccess(response);
        });
    }

    void loadAsync(ConversationsCallback<T> callback) {
        mainHandler.post(() -> {
            T response;
            try {
                response = work.run();
            } catch (ConversationsException e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(response);
        });
    }
}
