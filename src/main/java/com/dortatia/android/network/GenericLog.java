package com.dortatia.android.network;

import java.util.HashMap;

/**
 * One entry of the synchronous /v3.2/log call: a type name and its parameters. The type
 * parameter is LogModelType on the Kotlin side.
 */
public class GenericLog<T extends HashMap<String, String>> {

    String type;
    T params;

    public GenericLog(String type, T params) {
        this.type = type;
        this.params = params;
    }
}
