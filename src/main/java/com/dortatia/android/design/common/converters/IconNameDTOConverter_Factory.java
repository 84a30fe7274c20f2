/*
 * Dagger Factory for an IconNameDTOConverter with no dependencies. create returns one shared
 * factory, and each get or newInstance call builds a new converter.
 */
package com.dortatia.android.design.common.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IconNameDTOConverter_Factory implements Factory<IconNameDTOConverter> {
  @Override
  public IconNameDTOConverter get() {
    return newInstance();
  }

  public static IconNameDTOConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IconNameDTOConverter newInstance() {
    return new IconNameDTOConverter();
  }

  /**
   * The shared factory is created once, when create first reads this holder's field.
   */
  private static final class InstanceHolder {
    private static final IconNameDTOConverter_Factory INSTANCE = new IconNameDTOConverter_Factory();
  }
}
