// Stand-in for com.bazaarvoice.bvandroidsdk.BVPixel (the Bazaarvoice SDK is not served). Bazaarvoice's analytics
// service is not rebuilt: this plain stand-in writes each tracked event to Logcat and sends nothing.
package com.bazaarvoice.bvandroidsdk;

import android.util.Log;

public final class BVPixel {
    private static final String TAG = "BVPixel";
    private static final BVPixel INSTANCE = new BVPixel();

    private BVPixel() {
    }

    public static BVPixel getInstance() {
        return INSTANCE;
    }

    public void track(BVPageViewEvent event) {
        Log.i(TAG, "track " + event);
    }

    public void track(BVTransactionEvent event) {
        Log.i(TAG, "track " + event);
    }
}
