/*
 * Dagger factory for ShippingAddressesAnalytics, a type without dependencies, so both get() and
 * the static newInstance() construct a new object per call.
 */
package com.dortatia.android.sections;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShippingAddressesAnalytics_Factory implements Factory<ShippingAddressesAnalytics> {
  @Override
  public ShippingAddressesAnalytics get() {
    return newInstance();
  }

  public static ShippingAddressesAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShippingAddressesAnalytics newInstance() {
    return new ShippingAddressesAnalytics();
  }

  /**
   * Because create() is what first touches this holder, class initialization creates the one
   * shared factory on demand and never more than once.
   */
  private static final class InstanceHolder {
    private static final ShippingAddressesAnalytics_Factory INSTANCE = new ShippingAddressesAnalytics_Factory();
  }
}
