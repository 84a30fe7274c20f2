package com.dortatia.android.network.dto;

import java.io.Serializable;

/**
 * Lightweight wrapper for the result value returned by a feedback update.
 * A result of 0 means failure.
 */
public class FeedbackResponse extends BaseResponse {
    Response response;

    /**
     * Any nonzero result counts as success; throws NullPointerException when response is absent.
     */
    public boolean getResult() {
        return response.result != 0;
    }

    public static class Response implements Serializable {
        int result;
    }
}
