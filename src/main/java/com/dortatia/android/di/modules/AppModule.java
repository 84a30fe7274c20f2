/*
 * Dagger module for app-level objects. It returns the DortatiaApplication passed to its
 * constructor, exposes the existing preferences and device-helper singletons, and makes Facebook
 * SDK initializers.
 */
package com.dortatia.android.di.modules;

import com.dortatia.android.DortatiaApplication;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.FacebookHelper;
import com.dortatia.android.util.DortatiaPreferences;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    /**
     * Set once in the constructor; provideApplication returns this same object for every request.
     */
    private final DortatiaApplication application;

    public AppModule(DortatiaApplication app) {
        application = app;
    }

    @Provides
    DortatiaApplication provideApplication() { return application; }

    @Provides
    DortatiaPreferences provideDortatiaPreferences() {
        return DortatiaPreferences.getInstance();
    }

    @Provides
    DeviceHelper provideDeviceHelper() {
        return DeviceHelper.INSTANCE;
    }

    /**
     * Unscoped, so each request creates a new FacebookInitializer.
     */
    @Provides
    FacebookHelper.FacebookSDKInitializer provideFacebookSDKInitializer(){
        return new FacebookHelper.FacebookInitializer();
    }

}
