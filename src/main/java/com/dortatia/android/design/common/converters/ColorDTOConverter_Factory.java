/*
 * Dagger Factory for a ColorDTOConverter with no dependencies. create returns one shared factory,
 * and get delegates to newInstance, which constructs a new converter on each call.
 */
package com.dortatia.android.design.common.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ColorDTOConverter_Factory implements Factory<ColorDTOConverter> {
  @Override
  public ColorDTOConverter get() {
    return newInstance();
  }

  public static ColorDTOConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ColorDTOConverter newInstance() {
    return new ColorDTOConverter();
  }

  /**
   * INSTANCE is created lazily, when create first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final ColorDTOConverter_Factory INSTANCE = new ColorDTOConverter_Factory();
  }
}
