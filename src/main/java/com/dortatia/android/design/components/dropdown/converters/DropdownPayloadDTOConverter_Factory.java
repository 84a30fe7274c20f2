/*
 * Supplies DropdownPayloadDTOConverter objects built from an icon converter and an image converter
 * taken from two providers. Every get() asks the icon provider, then the image provider, and
 * passes both to newInstance(), so each call returns a new converter.
 * RadioOptionDTOConverter_Factory takes the same pair of dependencies and differs only in the type
 * it constructs. create() and the public constructor are interchangeable ways to build the
 * factory.
 */
package com.dortatia.android.design.components.dropdown.converters;

import com.dortatia.android.design.common.converters.IconDTOConverter;
import com.dortatia.android.design.common.converters.ImageDTOConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DropdownPayloadDTOConverter_Factory
    implements Factory<DropdownPayloadDTOConverter> {
  /**
   * Kept as given for the factory's lifetime and read again on each get().
   */
  private final Provider<IconDTOConverter> iconDTOConverterProvider;

  private final Provider<ImageDTOConverter> imageDTOConverterProvider;

  public DropdownPayloadDTOConverter_Factory(
      Provider<IconDTOConverter> iconDTOConverterProvider,
      Provider<ImageDTOConverter> imageDTOConverterProvider) {
    this.iconDTOConverterProvider = iconDTOConverterProvider;
    this.imageDTOConverterProvider = imageDTOConverterProvider;
  }

  @Override
  public DropdownPayloadDTOConverter get() {
    return newInstance(
        iconDTOConverterProvider.get(), imageDTOConverterProvider.get());
  }

  public static DropdownPayloadDTOConverter_Factory create(
      Provider<IconDTOConverter> iconDTOConverterProvider,
      Provider<ImageDTOConverter> imageDTOConverterProvider) {
    return new DropdownPayloadDTOConverter_Factory(
        iconDTOConverterProvider, imageDTOConverterProvider);
  }

  public static DropdownPayloadDTOConverter newInstance(
      IconDTOConverter iconDTOConverter, ImageDTOConverter imageDTOConverter) {
    return new DropdownPayloadDTOConverter(iconDTOConverter, imageDTOConverter);
  }
}
