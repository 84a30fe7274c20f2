/*
 * Carries the motuRequestAuth string from the response object, exposed through one getter.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;

public class PaymentMotuAuthResponse extends BaseResponse {

    Response response;

    public String getMotuRequestAuth() {
        return response.motuRequestAuth;
    }

    public static class Response implements Serializable {
        String motuRequestAuth;
    }

}
