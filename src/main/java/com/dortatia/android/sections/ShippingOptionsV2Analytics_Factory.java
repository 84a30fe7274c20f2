/*
 * Dagger factory for ShippingOptionsV2Analytics, which takes no dependencies; get() and
 * newInstance() both return a newly constructed object every time.
 */
package com.dortatia.android.sections;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShippingOptionsV2Analytics_Factory implements Factory<ShippingOptionsV2Analytics> {
  @Override
  public ShippingOptionsV2Analytics get() {
    return newInstance();
  }

  public static ShippingOptionsV2Analytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShippingOptionsV2Analytics newInstance() {
    return new ShippingOptionsV2Analytics();
  }

  /**
   * The holder is initialized only when create() first reads it, so the JVM creates exactly one
   * shared factory, and only when it is needed.
   */
  private static final class InstanceHolder {
    private static final ShippingOptionsV2Analytics_Factory INSTANCE = new ShippingOptionsV2Analytics_Factory();
  }
}
