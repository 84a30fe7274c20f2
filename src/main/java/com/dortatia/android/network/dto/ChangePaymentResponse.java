/*
 * Carries a headline and a message string taken from the response body.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;

public class ChangePaymentResponse extends BaseResponse {
    public Response response;

    public static class Response implements Serializable {
        public String headline;
        public String message;
    }
}
