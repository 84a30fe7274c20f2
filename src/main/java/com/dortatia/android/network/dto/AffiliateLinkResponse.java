/*
 * Holds the affiliate link reply; getUrl throws if the response object is absent.
 */
package com.dortatia.android.network.dto;

/**
 * Reply of /v5.0/affiliatelink: {"response":{"url":"..."}}.
 */
public class AffiliateLinkResponse extends BaseResponse {
    Response response;

    public String getUrl() {
        return response.url;
    }

    public static class Response {
        String url;
    }
}
