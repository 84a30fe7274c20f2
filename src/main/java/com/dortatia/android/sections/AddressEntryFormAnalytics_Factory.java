package com.dortatia.android.sections;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for AddressEntryFormAnalytics. Each get() or newInstance() call constructs a
 * fresh instance with no dependencies, and create() returns a single factory object that is shared
 * across callers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressEntryFormAnalytics_Factory implements Factory<AddressEntryFormAnalytics> {
  @Override
  public AddressEntryFormAnalytics get() {
    return newInstance();
  }

  public static AddressEntryFormAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddressEntryFormAnalytics newInstance() {
    return new AddressEntryFormAnalytics();
  }

  // The shared factory is built lazily when create() first loads this holder, and class
  // initialization guarantees a single construction.
  private static final class InstanceHolder {
    private static final AddressEntryFormAnalytics_Factory INSTANCE = new AddressEntryFormAnalytics_Factory();
  }
}
