/*
 * Holds upload settings as plain public fields: a target uri, a vendor id, vendor parameters and
 * headers as ordered name/value lists, and client params naming an image upload value.
 */
package com.dortatia.android.network.dto;

import java.util.ArrayList;

public class UploadConfig {
    public String uri;
    public String vendorId;
    public ArrayList<NameValuePair> vendorParams;
    public ArrayList<NameValuePair> headers;
    public ClientParams clientParams;

    public static class NameValuePair {
        public String name;
        public String value;
    }

    public static class ClientParams {
        public String imageUpload;
    }
}
