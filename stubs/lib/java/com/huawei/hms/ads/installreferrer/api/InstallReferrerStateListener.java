// Stand-in for com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener (Huawei's install-referrer
// library is not served). Branch's install-referrer code names this listener type, so the JVM needs it to load
// Branch's store-referrer classes; the Huawei client itself stays absent, so Branch skips the Huawei store.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
