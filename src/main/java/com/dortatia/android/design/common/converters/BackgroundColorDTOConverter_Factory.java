/*
 * Dagger Factory for a BackgroundColorDTOConverter with no dependencies. create returns one shared
 * factory instance, while get and newInstance build a new converter on every call.
 */
package com.dortatia.android.design.common.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackgroundColorDTOConverter_Factory implements Factory<BackgroundColorDTOConverter> {
  @Override
  public BackgroundColorDTOConverter get() {
    return newInstance();
  }

  public static BackgroundColorDTOConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BackgroundColorDTOConverter newInstance() {
    return new BackgroundColorDTOConverter();
  }

  /**
   * The holder class creates the shared factory only when create first reads INSTANCE, and class
   * initialization runs just once.
   */
  private static final class InstanceHolder {
    private static final BackgroundColorDTOConverter_Factory INSTANCE = new BackgroundColorDTOConverter_Factory();
  }
}
