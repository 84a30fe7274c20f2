package com.dortatia.android.network;

import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.util.ErrorHelper;

import retrofit.RetrofitError;

/**
 * Handles the failures of a request: transport errors, errors thrown while handling a reply, and
 * errors the server reports in the reply. Only transport errors must be handled by every
 * delegate; the other two are logged unless a delegate overrides them.
 */
public abstract class ErrorDelegate {

    public abstract void handleError(RetrofitError error);

    public void handleError(Throwable throwable) {
        ErrorHelper.log(throwable);
    }

    public void handleError(BaseResponse.Error error) {
        ErrorHelper.log("Server error: " + (error == null ? null : error.getMessage()));
    }
}
