/*
 * Dagger Factory that builds an IconDTOConverter from an IconNameDTOConverter and an
 * IconColorDTOConverter. The providers are kept as fields and read again on each get, so every
 * call produces a new converter with the providers' current results. newInstance takes
 * already-built dependencies directly.
 */
package com.dortatia.android.design.common.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IconDTOConverter_Factory implements Factory<IconDTOConverter> {
  private final Provider<IconNameDTOConverter> iconNameDTOConverterProvider;

  private final Provider<IconColorDTOConverter> iconColorDTOConverterProvider;

  public IconDTOConverter_Factory(Provider<IconNameDTOConverter> iconNameDTOConverterProvider,
      Provider<IconColorDTOConverter> iconColorDTOConverterProvider) {
    this.iconNameDTOConverterProvider = iconNameDTOConverterProvider;
    this.iconColorDTOConverterProvider = iconColorDTOConverterProvider;
  }

  @Override
  public IconDTOConverter get() {
    // The name provider is read before the color provider, matching the constructor's parameter
    // order.
    return newInstance(iconNameDTOConverterProvider.get(), iconColorDTOConverterProvider.get());
  }

  public static IconDTOConverter_Factory create(
      Provider<IconNameDTOConverter> iconNameDTOConverterProvider,
      Provider<IconColorDTOConverter> iconColorDTOConverterProvider) {
    // The factory carries its own providers, so each create call returns a new factory.
    return new IconDTOConverter_Factory(iconNameDTOConverterProvider, iconColorDTOConverterProvider);
  }

  public static IconDTOConverter newInstance(IconNameDTOConverter iconNameDTOConverter,
      IconColorDTOConverter iconColorDTOConverter) {
    return new IconDTOConverter(iconNameDTOConverter, iconColorDTOConverter);
  }
}
