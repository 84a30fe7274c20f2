package com.dortatia.android.sections;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for AddressVerificationAnalytics. Each get() or newInstance() call returns a
 * newly constructed instance that takes no dependencies, while create() always returns the same
 * shared factory object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressVerificationAnalytics_Factory implements Factory<AddressVerificationAnalytics> {
  @Override
  public AddressVerificationAnalytics get() {
    return newInstance();
  }

  public static AddressVerificationAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddressVerificationAnalytics newInstance() {
    return new AddressVerificationAnalytics();
  }

  // The holder idiom defers creating the shared factory until create() first needs it, and class
  // initialization runs that step only once.
  private static final class InstanceHolder {
    private static final AddressVerificationAnalytics_Factory INSTANCE = new AddressVerificationAnalytics_Factory();
  }
}
