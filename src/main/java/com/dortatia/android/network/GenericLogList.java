package com.dortatia.android.network;

/**
 * Request body of the synchronous /v3.2/log call: {"data":[log, ...]}.
 */
public class GenericLogList {

    GenericLog[] data;

    public GenericLogList(GenericLog[] data) {
        this.data = data;
    }
}
