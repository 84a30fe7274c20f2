/*
 * Request body listing the items to return, with reason codes and comments. toString produces its
 * JSON through the shared GsonManager instance.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.network.gson.GsonManager;

public class ReturnFinalizeRequest {
    ReturnItemWithDetails[] items;

    public ReturnFinalizeRequest(ReturnItemWithDetails[] items) {
        this.items = items;

    }

    @Override
    public String toString() {
        return GsonManager.getGson().toJson(this).toString();
    }
}
