/*
 * Exposes the profileId held in the response object through getProfileId.
 */
package com.dortatia.android.network.dto;

public class PaymentsAddResponse extends BaseResponse {

    Response response;

    public String getProfileId() {
        return this.response.profileId;
    }


    public static class Response {
        private String profileId;
    }

}
