/*
 * Dagger factory for the mock AnalyticsDelivery binding. It holds an
 * AnalyticsMockHelperCallBackModule and forwards every get() to the static provides helper.
 * Despite the Singleton scope metadata, the factory caches nothing, and each call builds a new
 * AnalyticsMockDelivery through the module.
 */
package com.dortatia.android.di.modules;

import com.dortatia.android.util.AnalyticsDelivery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsMockHelperCallBackModule_ProvidesAnalyticsDeliveryFactory implements Factory<AnalyticsDelivery> {
  private final AnalyticsMockHelperCallBackModule module;

  public AnalyticsMockHelperCallBackModule_ProvidesAnalyticsDeliveryFactory(
      AnalyticsMockHelperCallBackModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsDelivery get() {
    return providesAnalyticsDelivery(module);
  }

  public static AnalyticsMockHelperCallBackModule_ProvidesAnalyticsDeliveryFactory create(
      AnalyticsMockHelperCallBackModule module) {
    return new AnalyticsMockHelperCallBackModule_ProvidesAnalyticsDeliveryFactory(module);
  }

  // Calls the module directly and rejects a null result with a NullPointerException, so it can be
  // used without creating a factory instance.
  public static AnalyticsDelivery providesAnalyticsDelivery(
      AnalyticsMockHelperCallBackModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAnalyticsDelivery());
  }
}
