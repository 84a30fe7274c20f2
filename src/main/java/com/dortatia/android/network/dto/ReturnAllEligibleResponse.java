/*
 * Return-eligibility reply. Its inner response holds contact details, selectable reasons, the
 * eligible order items and policy text, all reached through getEligible.
 */
package com.dortatia.android.network.dto;

public class ReturnAllEligibleResponse extends BaseResponse {

    Response response;

    public Eligible getEligible() {
        return response.getEligible();
    }

    public static class Response {
        Eligible eligible;

        public Eligible getEligible() {
            return eligible;
        }
    }
    public static class Eligible {
        public String email;
        public String phone;
        public Reason[] reasons;
        public ReturnStatusResponse.Item[] items;
        public String returnPolicyLink;
        public String creditText;
    }
    public static class Reason {
        public int code;
        public String text;

        /**
         * Returns only the text, so a reason displays as readable text wherever toString is used.
         */
        @Override
        public String toString() {
            return text;
        }
    }
}
