/*
 * Request body naming the order items to start a return for. toString serializes it to JSON
 * through GsonManager.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.network.gson.GsonManager;

public class ReturnInitializeRequest {

    ReturnItem[] items;

    public ReturnInitializeRequest(ReturnItem[] items) {
        this.items = items;

    }

    @Override
    public String toString() {
        return GsonManager.getGson().toJson(this).toString();
    }
}
