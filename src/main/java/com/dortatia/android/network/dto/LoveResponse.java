/*
 * Unwraps the single adjective string from the response.
 */
package com.dortatia.android.network.dto;

public class LoveResponse extends BaseResponse {
    Response response;

    /**
     * Throws NullPointerException when response is missing.
     */
    public String getAdjective() {
        return response.getAdjective();
    }

    public static class Response {
        String adjective;

        public String getAdjective() {
            return adjective;
        }
    }
}
