package com.dortatia.android.sections;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for AddressFormV1Interactor. get() delegates to newInstance(), which builds a new
 * instance without dependencies each time, and create() hands back one shared factory object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressFormV1Interactor_Factory implements Factory<AddressFormV1Interactor> {
  @Override
  public AddressFormV1Interactor get() {
    return newInstance();
  }

  public static AddressFormV1Interactor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddressFormV1Interactor newInstance() {
    return new AddressFormV1Interactor();
  }

  // Loading this holder on the first create() call builds the shared factory exactly once, through
  // JVM class initialization.
  private static final class InstanceHolder {
    private static final AddressFormV1Interactor_Factory INSTANCE = new AddressFormV1Interactor_Factory();
  }
}
