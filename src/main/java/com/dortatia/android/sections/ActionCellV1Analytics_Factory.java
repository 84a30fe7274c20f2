package com.dortatia.android.sections;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for ActionCellV1Analytics. get() and newInstance() build a new, dependency-free
 * instance on every call, while create() always returns the one shared factory object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionCellV1Analytics_Factory implements Factory<ActionCellV1Analytics> {
  @Override
  public ActionCellV1Analytics get() {
    return newInstance();
  }

  public static ActionCellV1Analytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActionCellV1Analytics newInstance() {
    return new ActionCellV1Analytics();
  }

  // The holder class delays building the shared factory until create() first touches it, and JVM
  // class initialization runs that construction only once.
  private static final class InstanceHolder {
    private static final ActionCellV1Analytics_Factory INSTANCE = new ActionCellV1Analytics_Factory();
  }
}
