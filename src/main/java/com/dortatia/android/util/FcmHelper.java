/*
 * Stores the Firebase instance token in private shared preferences and reads it back. The
 * non-blocking getter returns only what is saved, which is an empty string if nothing is. The
 * blocking getter asks Firebase for a token when none is saved and waits on a latch. The
 * completion listener counts that latch down after saving or on failure, and the getter then reads
 * preferences again.
 */
package com.dortatia.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FcmHelper {

    private static final String TAG                = FcmHelper.class.getSimpleName();
    public static final  String PROPERTY_REG_ID    = "fcm_registration_id";

    public static String getInstanceId(Context context) {
        return getSavedInstanceId(context);
    }

    public static String getInstanceIdBlocking(Context context) {
        String instanceID = getSavedInstanceId(context);

        if (TextUtils.isEmpty(instanceID)) {
            final CountDownLatch latch = new CountDownLatch(1);
            requestInstanceId(context, latch);

            // Block instance request up to 60 s:
            try {
                // The timeout result and any interrupt are both ignored, and the reread below
                // decides the result, so the method can still return an empty string after up to
                // 60 seconds. The listener is added without an executor, so Tasks runs it on the
                // main thread; if this is called on the main thread, the wait cannot be released
                // early.
                latch.await(60, TimeUnit.SECONDS);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }

            instanceID = getSavedInstanceId(context);
        }
        return instanceID;
    }

    private static String getSavedInstanceId(Context context) {
        return getGCMPreferences(context).getString(PROPERTY_REG_ID, "");
    }

    private static SharedPreferences getGCMPreferences(Context context) {
        return context.getSharedPreferences("PushNotificationHelper", Context.MODE_PRIVATE);
    }

    private static void requestInstanceId(Context context) {
        requestInstanceId(context, null);
    }

    private static void requestInstanceId(final Context context, final CountDownLatch latch) {
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();

        // Uses the async API from FirebaseInstanceId to get the instance id, then
        // saves the token when the task is done.
        instanceId.getInstanceId().addOnCompleteListener((task) -> {
            try {
                if (!task.isSuccessful()) {
                    ErrorHelper.log("FCM getInstanceId failed", task.getException());
                    if (latch != null) {
                        latch.countDown();
                    }
                    return;
                }

                try {
                    saveInstanceId(context, task.getResult().getToken());
                } catch (HandledException e) {

                } catch (Throwable e) {
                    ErrorHelper.log(e);
                }

                if (latch != null) {
                    latch.countDown();
                }
            } catch (HandledException e) {

            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        });
    }

    public static void saveInstanceId(Context context, String instanceID) {
        SharedPreferences prefs = getGCMPreferences(context);
        // apply updates the in-memory preferences at once, so the reread in getInstanceIdBlocking
        // sees the token before the disk write finishes.
        prefs.edit().putString(PROPERTY_REG_ID, instanceID).apply();
    }
}
