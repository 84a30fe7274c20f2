/*
 * Builds RadioOptionDTOConverter objects from an icon converter and an image converter drawn from
 * two providers. get() resolves the icon converter first and the image converter second, then
 * constructs a new converter through newInstance(). Callers can also call newInstance() directly
 * when they hold both converters. create() is the static counterpart of the constructor, and
 * neither checks its arguments, so a null provider fails only once get() calls it.
 */
package com.dortatia.android.design.components.radiooptions.converters;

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
public final class RadioOptionDTOConverter_Factory implements Factory<RadioOptionDTOConverter> {
  private final Provider<IconDTOConverter> iconDTOConverterProvider;

  private final Provider<ImageDTOConverter> imageDTOConverterProvider;

  public RadioOptionDTOConverter_Factory(
      Provider<IconDTOConverter> iconDTOConverterProvider,
      Provider<ImageDTOConverter> imageDTOConverterProvider) {
    this.iconDTOConverterProvider = iconDTOConverterProvider;
    this.imageDTOConverterProvider = imageDTOConverterProvider;
  }

  @Override
  public RadioOptionDTOConverter get() {
    // The factory is unscoped, so each RadioSubgroupDTOToModelConverter_Factory.get() that reaches
    // this provider receives its own option converter.
    return newInstance(
        iconDTOConverterProvider.get(), imageDTOConverterProvider.get());
  }

  public static RadioOptionDTOConverter_Factory create(
      Provider<IconDTOConverter> iconDTOConverterProvider,
      Provider<ImageDTOConverter> imageDTOConverterProvider) {
    return new RadioOptionDTOConverter_Factory(iconDTOConverterProvider, imageDTOConverterProvider);
  }

  public static RadioOptionDTOConverter newInstance(
      IconDTOConverter iconDTOConverter, ImageDTOConverter imageDTOConverter) {
    return new RadioOptionDTOConverter(iconDTOConverter, imageDTOConverter);
  }
}
