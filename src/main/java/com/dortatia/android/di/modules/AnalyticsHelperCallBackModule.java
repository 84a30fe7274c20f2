/*
 * Dagger module that supplies the app-wide analytics sink: one Singleton-scoped AnalyticsDelivery
 * built as a composite of a production delivery and a Firebase-backed delivery.
 */
package com.dortatia.android.di.modules;

import com.dortatia.android.util.AnalyticsDelivery;
import com.dortatia.android.util.AnalyticsDeliveryComposite;
import com.dortatia.android.util.AnalyticsFirebaseDelivery;
import com.dortatia.android.util.AnalyticsProdDelivery;
import com.dortatia.android.util.FirebaseAnalyticsHelper;

import java.util.Arrays;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AnalyticsHelperCallBackModule {
    @Provides
    @Singleton
    AnalyticsDelivery providesAnalyticsDelivery() {
        // Both deliveries go into a single AnalyticsDeliveryComposite, with the production one
        // listed first, so callers inject one AnalyticsDelivery. The Firebase delivery wraps the
        // helper returned by FirebaseAnalyticsHelper.getInstance().
        return new AnalyticsDeliveryComposite(Arrays.asList(new AnalyticsDelivery[]{
                new AnalyticsProdDelivery(),
                new AnalyticsFirebaseDelivery(FirebaseAnalyticsHelper.getInstance())
        }));
    }
}
