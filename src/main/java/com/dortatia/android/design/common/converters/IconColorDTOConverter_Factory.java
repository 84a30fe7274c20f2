/*
 * Dagger Factory for an IconColorDTOConverter with no dependencies. create returns a single shared
 * factory, while get and newInstance construct a new converter every time they are called.
 */
package com.dortatia.android.design.common.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IconColorDTOConverter_Factory implements Factory<IconColorDTOConverter> {
  @Override
  public IconColorDTOConverter get() {
    return newInstance();
  }

  public static IconColorDTOConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IconColorDTOConverter newInstance() {
    return new IconColorDTOConverter();
  }

  /**
   * Class initialization of this holder creates the single factory the first time create is
   * called.
   */
  private static final class InstanceHolder {
    private static final IconColorDTOConverter_Factory INSTANCE = new IconColorDTOConverter_Factory();
  }
}
