package com.dortatia.android.util;

import android.content.Context;
import android.net.Uri;

import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.gson.LogOnErrorCallback;
import com.dortatia.android.service.FcmService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * PushMessageHelper
 *      Encapsulated version of push message handling.
 */
public enum PushMessageHelper {
    I;

    private static final String DEFAULT_JOB_ID = "none";
    public static final String INTENT_BUNDLE_KEY_MESSAGE_BUNDLE = "message_bundle";

    /**
     * Returns the FCM instance ID used as the registration id.
     * @param context Context
     * @return FCM instance ID.
     */
    public String getRegistrationId(final Context context) {
        return FcmHelper.getInstanceId(context);
    }

    /**
     * Wraps a raw payload in a message bundle and hands it to the notification processing.
     * @param context Context
     * @param payload message payload
     * @throws JSONException invalid json exception
     */
    public void onPayloadReceived(final Context context, String payload) throws JSONException {
        //Helper to process and validate messages.
        Map<String, String> data = new HashMap<>();
        // The raw payload is passed as the only entry, under "message_bundle", with "local test"
        // as the source label.
        data.put(INTENT_BUNDLE_KEY_MESSAGE_BUNDLE, payload);
        FcmService.processNotification(context, data, "local test");

    }

    /**
     * logs a notification click based on ID, jobId, and registration token.
     * @param data Uri
     * @param notificationId Notification ID
     * @param context Context
     */
    public static void logNotificationClick(Uri data, String notificationId, Context context) {
        // Clicks from URIs without a jobId are logged as "none". Daily reminders always carry
        // jobId "1".
        String jobId = data.getQueryParameter(NotificationHelper.QUERY_PARAM_JOB_ID);
        if (jobId == null) {
            jobId = DEFAULT_JOB_ID;
        }
        String pushToken = FcmHelper.getInstanceId(context);
        // Sends the jobId, the notification id and the current instance id as the push token.
        // Errors go to LogOnErrorCallback.
        DortatiaClient.getService().logNotification(jobId, notificationId, pushToken, new LogOnErrorCallback());
    }
}
