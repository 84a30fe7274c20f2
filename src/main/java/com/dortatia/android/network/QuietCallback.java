package com.dortatia.android.network;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A Callback for requests whose outcome nobody waits for: both results are ignored unless a
 * subclass overrides them.
 */
public class QuietCallback<T> implements Callback<T> {

    @Override
    public void success(T t, Response response) {
    }

    @Override
    public void failure(RetrofitError error) {
    }
}
