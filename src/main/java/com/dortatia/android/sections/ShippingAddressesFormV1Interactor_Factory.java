/*
 * Dagger factory for ShippingAddressesFormV1Interactor; with no dependencies to resolve, each call
 * to get() or newInstance() simply returns a fresh interactor.
 */
package com.dortatia.android.sections;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShippingAddressesFormV1Interactor_Factory implements Factory<ShippingAddressesFormV1Interactor> {
  @Override
  public ShippingAddressesFormV1Interactor get() {
    return newInstance();
  }

  public static ShippingAddressesFormV1Interactor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShippingAddressesFormV1Interactor newInstance() {
    return new ShippingAddressesFormV1Interactor();
  }

  /**
   * Loading of this holder is deferred until create() reads INSTANCE, so JVM class initialization
   * builds the shared factory lazily and a single time.
   */
  private static final class InstanceHolder {
    private static final ShippingAddressesFormV1Interactor_Factory INSTANCE = new ShippingAddressesFormV1Interactor_Factory();
  }
}
