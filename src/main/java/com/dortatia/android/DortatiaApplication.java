package com.dortatia.android;

import android.app.Application;
import android.content.Context;

import com.dortatia.android.di.Injector;
import com.dortatia.android.di.components.AnalyticsCallBackHelperComponent;
import com.dortatia.android.di.components.DaggerAnalyticsCallBackHelperComponent;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.DortatiaClientMotu;
import com.dortatia.android.network.DortatiaClientStronglyCached;
import com.dortatia.android.util.ABTestHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.BazaarvoiceHelper;
import com.dortatia.android.util.BranchTrackerHelper;
import com.dortatia.android.util.ButtonMerchantHelper;
import com.dortatia.android.util.ContextHelper;
import com.dortatia.android.util.DatadogHelper;
import com.dortatia.android.util.DebugHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.util.EmojiInitializer;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FeatureToggleHelper;
import com.dortatia.android.util.FirebaseAnalyticsHelper;
import com.dortatia.android.util.LocaleHelper;
import com.dortatia.android.util.StartupHelper;
import com.dortatia.android.util.ThemeHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.VersionHelper;

/**
 * The application: sets up every process-wide helper once, before any activity starts.
 */
public class DortatiaApplication extends Application {

    /**
     * Cleared by MainActivity when its setup or the first config load fails; the error view then
     * recreates the activity instead of only reloading the top fragment.
     */
    public static boolean isInternalStateValid = true;

    private AnalyticsCallBackHelperComponent analyticsCallBackHelperComponent;

    /**
     * Watches objects that should be garbage collected soon. No leak detector is bundled, so the
     * watcher ignores what it is given.
     */
    public interface RefWatcher {
        void watch(Object watchedReference);
    }

    public static RefWatcher getRefWatcher(Context context) {
        return watchedReference -> { };
    }

    public AnalyticsCallBackHelperComponent getAnalyticsCallBackHelperComponent() {
        return analyticsCallBackHelperComponent;
    }

    protected AnalyticsCallBackHelperComponent buildComponent() {
        return DaggerAnalyticsCallBackHelperComponent.create();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Crash logging first, so failures in the steps below are reported.
        ErrorHelper.onApplicationOnCreate();
        ContextHelper.I.onApplicationCreate(this);
        // Preferences and toggles come before everything that reads them (Branch reads the
        // preferences when its class loads, Datadog and the trackers read the toggles).
        DortatiaPreferences.onApplicationCreate(this);
        FeatureToggleHelper.INSTANCE.onApplicationCreate(this);
        // DeviceHelper before ABTestHelper, whose setup asks for the device type.
        DeviceHelper.INSTANCE.onApplicationCreate(this);
        DisplayUtil.onApplicationCreate(this);
        UriHelper.I.onApplicationCreate(this);
        LocaleHelper.INSTANCE.onApplicationCreate(this);
        VersionHelper.INSTANCE.onApplicationCreate(this);
        StartupHelper.INSTANCE.onApplicationCreate(this);
        ABTestHelper.INSTANCE.onApplicationCreate(this);
        ThemeHelper.INSTANCE.onApplicationCreate(this);
        // Datadog before the clients: each client adds the Datadog interceptor only once the SDK
        // is initialized.
        DatadogHelper.onApplicationCreate(this);
        DortatiaClient.onApplicationCreate(this);
        DortatiaClientMotu.onApplicationCreate(this);
        DortatiaClientStronglyCached.onApplicationCreate(this);
        // AnalyticsHelper injects itself from the component built here.
        analyticsCallBackHelperComponent = buildComponent();
        AnalyticsHelper.INSTANCE.onApplicationCreate(this);
        DebugHelper.onApplicationCreate(this);
        FirebaseAnalyticsHelper.onApplicationCreate(this);
        ButtonMerchantHelper.onApplicationCreate(this);
        BazaarvoiceHelper.onApplicationCreate(this);
        BranchTrackerHelper.onApplicationCreate(this);
        new EmojiInitializer(this).initialize();
        Injector.create(this);
    }
}
