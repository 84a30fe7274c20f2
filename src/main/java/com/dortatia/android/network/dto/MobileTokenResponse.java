/*
 * Unwraps the mobile token from the response.
 */
package com.dortatia.android.network.dto;

public class MobileTokenResponse extends BaseResponse {
    Response response;

    /**
     * Gives null when response is missing instead of throwing.
     */
    public String getMobileToken() {
        if (response == null) {
            return null;
        } else {
            return response.mobiletoken;
        }
    }

    public static class Response {
        public String mobiletoken;
    }
}
