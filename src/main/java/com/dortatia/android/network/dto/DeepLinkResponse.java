/*
 * Returns the protocol strings from the response and throws NullPointerException if the response
 * object is missing.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class DeepLinkResponse extends BaseResponse {

    Response response;

    public ArrayList<String> getProtocols() {
        return response.protocols;
    }

    public static class Response implements Serializable {
        ArrayList<String> protocols;
    }
}
