/*
 * Dagger Factory for an ImageDTOConverter with no dependencies. create returns one shared factory,
 * while get delegates to newInstance, which makes a new converter each time.
 */
package com.dortatia.android.design.common.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageDTOConverter_Factory implements Factory<ImageDTOConverter> {
  @Override
  public ImageDTOConverter get() {
    return newInstance();
  }

  public static ImageDTOConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImageDTOConverter newInstance() {
    return new ImageDTOConverter();
  }

  /**
   * This holder delays creating the single factory until create first accesses it.
   */
  private static final class InstanceHolder {
    private static final ImageDTOConverter_Factory INSTANCE = new ImageDTOConverter_Factory();
  }
}
