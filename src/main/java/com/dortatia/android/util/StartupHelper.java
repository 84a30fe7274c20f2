/*
 * Singleton enum that runs app startup work. onApplicationCreate must be called first, because
 * storeScreenInfo and the background task both read the stored context. Each onActivityStart call
 * records the screen size the first time only, logs a phone-or-tablet analytics visit, and starts
 * an AsyncTask. The task saves the advertiser ID, logs whether the device may be rooted, and then
 * sends the stored IDs, the FCM token and the package name to the server through logApp. Each step
 * catches its own errors, so one failing step does not stop the steps after it.
 */
package com.dortatia.android.util;

import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.Display;
import android.view.WindowManager;

import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.dortatia.android.network.QuietCallback;
import com.dortatia.android.network.DortatiaClient;

public enum StartupHelper {
    INSTANCE;

    private Context context;

    /**
     * Holds the context for the whole process. Until this is called, context is null, and the
     * NullPointerExceptions raised in storeScreenInfo and the task are caught and logged there.
     */
    public void onApplicationCreate(Context context) {
        this.context = context;
    }

    /**
     * Runs on every call, but storeScreenInfo writes only once, guarded by isScreenDimSet. The
     * analytics visit and the StartUpTasks network call repeat each time.
     */
    public void onActivityStart() {
        storeScreenInfo();
        reportDeviceProfile();
        new StartUpTasks().execute();
    }

    private void reportDeviceProfile() {
        try {
            // Logs a VISIT whose URI carries "tablet" or "phone" from DeviceHelper.
            // HandledException is dropped silently, and anything else goes to ErrorHelper.
            AnalyticsHelper.INSTANCE.logLegacy(AnalyticsHelper.Action.VISIT, UriHelper.Analytics.buildDeviceProfileUriForAnalytics(DeviceHelper.INSTANCE.isTablet() ? "tablet" : "phone"));
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private void storeScreenInfo() {
        try {
            if (!DortatiaPreferences.getInstance().isScreenDimSet()) {
                Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;
                // Swaps width and height so that x is always the shorter side, which makes the
                // stored size independent of the orientation at first launch. For example, a
                // 2400x1080 landscape reading is stored as x=1080, y=2400.
                if (width > height) {
                    size.x = height;
                    size.y = width;
                } else {
                    size.x = width;
                    size.y = height;
                }
                DortatiaPreferences.getInstance().setScreenDims(size);
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Perform various startup tasks
     */
    private class StartUpTasks extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {

                try {
                    // A null ID leaves any previously stored value in place. The step has its own
                    // catch, so a failure here still lets the logApp step below run.
                    String adId = AdvertiserHelper.getAdvertiserId();
                    if (adId != null) {
                        DortatiaPreferences.getInstance().setAdTrackingId(adId);
                    }
                } catch (Exception e) {
                    ErrorHelper.log(e);
                }

                try  {
                    // Only logs the rooted result; it does not stop startup.
                    if (CommonUtils.isRooted()) {
                        ErrorHelper.log("Device may be Rooted");
                    }

                    // Reads the advertiser ID back from preferences rather than using adId
                    // directly, so a value saved on an earlier launch is still sent when this
                    // launch could not get one.
                    String advertisingId = DortatiaPreferences.getInstance().getAdTrackingId();
                    String appDeviceId = DortatiaPreferences.getInstance().getUniqueIdentifier();
                    // This runs inside doInBackground on the AsyncTask worker thread, so a
                    // blocking token lookup does not hold the main thread.
                    String registrationToken = FcmHelper.getInstanceIdBlocking(context);
                    String packageName = context.getPackageName();

                    //this should always be the last thing executed by StartUpTasks
                    DortatiaClient.getService().logApp(appDeviceId, advertisingId, registrationToken, packageName, new QuietCallback<>());

                } catch (Exception e) {
                    ErrorHelper.log(e);
                }

            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
            return null;
        }
    }
}
