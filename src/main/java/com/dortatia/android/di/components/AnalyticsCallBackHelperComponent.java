/*
 * Declares a Dagger component whose single inject method fills an AnalyticsHelper's injected
 * members from AnalyticsHelperCallBackModule bindings.
 */
package com.dortatia.android.di.components;

import com.dortatia.android.di.modules.AnalyticsHelperCallBackModule;
import com.dortatia.android.util.AnalyticsHelper;

import dagger.Component;

/**
 * Analytics helper singleton components.
 */
@Component(modules = {AnalyticsHelperCallBackModule.class})
public interface AnalyticsCallBackHelperComponent {
    void inject(AnalyticsHelper analyticsHelper);
}
