/*
 * Dagger module binding AnalyticsDelivery, in Singleton scope, to a single AnalyticsMockDelivery
 * instead of the composite production delivery.
 */
package com.dortatia.android.di.modules;

import com.dortatia.android.util.AnalyticsDelivery;
import com.dortatia.android.util.AnalyticsMockDelivery;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AnalyticsMockHelperCallBackModule {
    @Provides
    @Singleton
    AnalyticsDelivery providesAnalyticsDelivery() {
        return new AnalyticsMockDelivery();
    }
}
