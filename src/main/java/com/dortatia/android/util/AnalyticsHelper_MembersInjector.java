/*
 * Dagger members injector that fills AnalyticsHelper's delivery field from a provider.
 * injectMembers calls the provider's get() on every injection and writes the result straight into
 * the field.
 */
package com.dortatia.android.util;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AnalyticsHelper_MembersInjector implements MembersInjector<AnalyticsHelper> {
  private final Provider<AnalyticsDelivery> deliveryProvider;

  public AnalyticsHelper_MembersInjector(Provider<AnalyticsDelivery> deliveryProvider) {
    this.deliveryProvider = deliveryProvider;
  }

  public static MembersInjector<AnalyticsHelper> create(
      Provider<AnalyticsDelivery> deliveryProvider) {
    return new AnalyticsHelper_MembersInjector(deliveryProvider);
  }

  @Override
  public void injectMembers(AnalyticsHelper instance) {
    injectDelivery(instance, deliveryProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.util.AnalyticsHelper.delivery")
  public static void injectDelivery(AnalyticsHelper instance, AnalyticsDelivery delivery) {
    // Direct field assignment, so delivery must stay visible to this package.
    instance.delivery = delivery;
  }
}
