/*
 * Dagger factory for the AnalyticsDelivery binding of AnalyticsHelperCallBackModule: it keeps the
 * module and, on each get(), calls the module's provides method through the static helper. The
 * Singleton scope is only recorded as metadata. This class keeps no cached value, so sharing one
 * instance is left to whatever holds the factory.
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
public final class AnalyticsHelperCallBackModule_ProvidesAnalyticsDeliveryFactory implements Factory<AnalyticsDelivery> {
  private final AnalyticsHelperCallBackModule module;

  public AnalyticsHelperCallBackModule_ProvidesAnalyticsDeliveryFactory(
      AnalyticsHelperCallBackModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsDelivery get() {
    return providesAnalyticsDelivery(module);
  }

  public static AnalyticsHelperCallBackModule_ProvidesAnalyticsDeliveryFactory create(
      AnalyticsHelperCallBackModule module) {
    return new AnalyticsHelperCallBackModule_ProvidesAnalyticsDeliveryFactory(module);
  }

  // A null from the module method fails here with a NullPointerException, so a null delivery never
  // reaches an injection site.
  public static AnalyticsDelivery providesAnalyticsDelivery(AnalyticsHelperCallBackModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAnalyticsDelivery());
  }
}
