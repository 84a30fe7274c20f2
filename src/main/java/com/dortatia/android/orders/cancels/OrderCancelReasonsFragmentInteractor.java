/*
 * Sends the cancel request for one order item. The protocol URI carries the order path and the
 * HTTP verb as the query parameters "path" and "method". Only a method exactly equal to DELETE
 * calls removeOrderItem with the reason code; any other value, or none, sends nothing and never
 * calls the callback.
 */
package com.dortatia.android.orders.cancels;

import android.net.Uri;
import android.text.TextUtils;

import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.SectionsResponse;
import com.dortatia.android.util.SafetyHelper;

import javax.inject.Inject;

import retrofit.Callback;

public class OrderCancelReasonsFragmentInteractor {
    private static final String PATH_KEY = "path", HTTP_VERB_KEY = "method", HTTP_VERB_DELETE_VALUE = "DELETE";

    @Inject
    public OrderCancelReasonsFragmentInteractor() {}

    public void cancelItem(String cancelItemUriString, String reasonCode, Callback<SectionsResponse> callback) {
        SafetyHelper.tryCatch(() -> {
            Uri parsedUri = Uri.parse(cancelItemUriString);
            String order = parsedUri.getQueryParameter(PATH_KEY);
            String method = parsedUri.getQueryParameter(HTTP_VERB_KEY);

            if (TextUtils.equals(method, HTTP_VERB_DELETE_VALUE)) {
                DortatiaClient.getService().removeOrderItem(order, reasonCode, callback);
            }
        });
    }
}
