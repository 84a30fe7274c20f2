// Stand-in for com.google.android.gms.ads.AdListener (play-services-ads AdManager API, not usable here).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError error) {
    }

    public void onAdClicked() {
    }
}
