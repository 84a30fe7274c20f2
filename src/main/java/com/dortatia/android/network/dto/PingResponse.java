/*
 * Reads a ping string from the response object; unlike its siblings, it does not extend
 * BaseResponse.
 */
package com.dortatia.android.network.dto;

public class PingResponse {

    Response response;

    public String getPing() {
        return this.response.getPing();
    }

    public static class Response {
        String ping;

        public String getPing() {
            return this.ping;
        }
    }
}
