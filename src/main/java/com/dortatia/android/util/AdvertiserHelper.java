/*
 * Looks up the Google Play advertising ID, using the main activity as context, and returns it or
 * null. I/O errors and unavailable or repairable Play services are logged and turn into null.
 */
package com.dortatia.android.util;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertiserHelper {

    @Nullable
    @WorkerThread
    public static String getAdvertiserId() {
        // get google play advertisement id
        try {

           // The Play services call blocks and may not run on the main thread, hence the
           // worker-thread contract.
           AdvertisingIdClient.Info adInfo =
                    AdvertisingIdClient.getAdvertisingIdInfo(ActivityHelper.I.getMainActivity());
            if (adInfo != null) {
                return adInfo.getId();
            }
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            ErrorHelper.log(e);
        }
        return null;
    }

}
