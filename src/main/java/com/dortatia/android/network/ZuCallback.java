package com.dortatia.android.network;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * A Callback whose failures go to its ErrorDelegate unless a subclass overrides failure.
 */
public abstract class ZuCallback<T> implements Callback<T> {

    private final ErrorDelegate errorDelegate;

    public ZuCallback(ErrorDelegate errorDelegate) {
        this.errorDelegate = errorDelegate;
    }

    @Override
    public void failure(RetrofitError error) {
        errorDelegate.handleError(error);
    }
}
