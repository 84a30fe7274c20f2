/*
 * Unwraps the PayPal details from the response: a URL together with a success value and a cancel
 * value.
 */
package com.dortatia.android.network.dto;

public class InitPaypalResponse extends BaseResponse {
    Response response;

    /**
     * Assumes response is present; a body without it makes this call throw NullPointerException.
     */
    public Paypal getPaypal() {
        return response.getPaypal();
    }

    public static class Response {
        Paypal paypal;

        public Paypal getPaypal() {
            return paypal;
        }
    }

    public static class Paypal {
        String url;
        String success;
        String cancel;

        public String getUrl() {
            return url;
        }

        public String getSuccess() {
            return success;
        }

        public String getCancel() {
            return cancel;
        }
    }
}
