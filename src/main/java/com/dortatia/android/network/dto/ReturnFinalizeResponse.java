/*
 * Reply to finalizing a return. It gives the return id, status, total and shipping as strings, the
 * policy link, contact details and messaging texts.
 */
package com.dortatia.android.network.dto;

public class ReturnFinalizeResponse extends BaseResponse {

    public Response response;

    public static class Response {
        public String returnId;
        public Messaging messaging;
        public String status;
        public String total;
        public String shipping;
        public String returnPolicyLink;
        public String email;
        public String phone;
    }

    public static class Messaging {
        String titleMessage;
        String creditMessage;
        String dateMessage;
    }
}
