package com.dortatia.android.sections;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for DropdownV1Analytics. get() and newInstance() construct a new, dependency-free
 * instance per call, and create() returns one shared factory object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DropdownV1Analytics_Factory implements Factory<DropdownV1Analytics> {
  @Override
  public DropdownV1Analytics get() {
    return newInstance();
  }

  public static DropdownV1Analytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DropdownV1Analytics newInstance() {
    return new DropdownV1Analytics();
  }

  // The shared factory is created when create() first loads this holder, and JVM class
  // initialization ensures it happens once.
  private static final class InstanceHolder {
    private static final DropdownV1Analytics_Factory INSTANCE = new DropdownV1Analytics_Factory();
  }
}
