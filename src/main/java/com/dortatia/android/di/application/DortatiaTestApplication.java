/*
 * Overrides buildComponent so that an AnalyticsHelper injected through it receives the
 * AnalyticsDelivery from AnalyticsMockHelperCallBackModule. The mock component interface extends
 * AnalyticsCallBackHelperComponent, so it fits the parent's return type.
 */
package com.dortatia.android.di.application;

import android.annotation.SuppressLint;

import com.dortatia.android.DortatiaApplication;
import com.dortatia.android.di.components.AnalyticsCallBackHelperComponent;
import com.dortatia.android.di.components.DaggerAnalyticsMockCallBackHelperComponent;
import com.dortatia.android.di.modules.AnalyticsMockHelperCallBackModule;

@SuppressLint("Registered")
public class DortatiaTestApplication extends DortatiaApplication {

    @Override
    protected AnalyticsCallBackHelperComponent buildComponent() {
        return DaggerAnalyticsMockCallBackHelperComponent.builder()
                .analyticsMockHelperCallBackModule(new AnalyticsMockHelperCallBackModule())
                .build();
    }

}
