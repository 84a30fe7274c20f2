/*
 * Reply to an email send request.
 */
package com.dortatia.android.network.dto;

public class SendEmailsResponse  extends BaseResponse {

    Response response;

    /**
     * A null response gives 0 sent and a null message instead of failing. The count comes from the
     * send field.
     */
    public int getSent() {
        return (response != null) ? response.getSend() : 0;
    }

    public String getMessage() {
        return (response != null) ? response.getMessage() : null;
    }

    public static class Response {
        int send;
        String message;

        public int getSend() {
            return send;
        }

        public String getMessage() {
            return message;
        }
    }
}
