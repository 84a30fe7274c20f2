package com.dortatia.android.sections;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for GiftCardV2Analytics. Every get() or newInstance() call builds a fresh
 * instance with no dependencies, and create() always returns the same factory object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftCardV2Analytics_Factory implements Factory<GiftCardV2Analytics> {
  @Override
  public GiftCardV2Analytics get() {
    return newInstance();
  }

  public static GiftCardV2Analytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GiftCardV2Analytics newInstance() {
    return new GiftCardV2Analytics();
  }

  // The holder defers construction of the shared factory to the first create() call, and class
  // initialization makes it a single construction.
  private static final class InstanceHolder {
    private static final GiftCardV2Analytics_Factory INSTANCE = new GiftCardV2Analytics_Factory();
  }
}
