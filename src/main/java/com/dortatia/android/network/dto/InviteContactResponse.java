/*
 * Reads the result of the invite check, guarding each accessor against a missing response.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Handle the response delivered from the invite verification call.
 */
public class InviteContactResponse extends BaseResponse {
    Response response;

    /**
     * Authorization holds only when authorized is exactly 1; a missing response, 0 or any other
     * number gives false.
     */
    public boolean isAuthorized() {
        return (response != null) && (response.authorized == 1);
    }

    /**
     * Returns null when response is missing; it does not return an empty array.
     */
    public String[] getNonMembers() {
        if (response != null) {
           return response.getNonMembers();
        }
        return null;
    }

    /**
     * Returns null when response is missing, just as getNonMembers does.
     */
    public String getAuthurl() {
        if (response != null) {
           return response.getAuthurl();
        }
        return null;
    }

    public static class Response {
        int authorized;
        @SerializedName("nonMembers")
        String[] nonMembers;
        String authurl;

        public int getAuthorized() {
            return authorized;
        }

        public String[] getNonMembers() {
            return nonMembers;
        }

        public String getAuthurl() {
            return authurl;
        }
    }
}
