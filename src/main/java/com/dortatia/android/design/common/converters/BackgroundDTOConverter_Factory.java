/*
 * Dagger Factory that builds a BackgroundDTOConverter from a BackgroundColorDTOConverter and a
 * ColorDTOConverter. The two providers are stored when the factory is created and are queried on
 * every get. Each call therefore builds a new converter from whatever instances the providers
 * return at that moment. newInstance builds one directly from dependencies that already exist,
 * without using providers.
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
public final class BackgroundDTOConverter_Factory implements Factory<BackgroundDTOConverter> {
  private final Provider<BackgroundColorDTOConverter> backgroundColorDTOConverterProvider;

  private final Provider<ColorDTOConverter> colorDTOConverterProvider;

  public BackgroundDTOConverter_Factory(
      Provider<BackgroundColorDTOConverter> backgroundColorDTOConverterProvider,
      Provider<ColorDTOConverter> colorDTOConverterProvider) {
    this.backgroundColorDTOConverterProvider = backgroundColorDTOConverterProvider;
    this.colorDTOConverterProvider = colorDTOConverterProvider;
  }

  @Override
  public BackgroundDTOConverter get() {
    // The providers are read in constructor-argument order: the background color converter first,
    // then the color converter.
    return newInstance(backgroundColorDTOConverterProvider.get(), colorDTOConverterProvider.get());
  }

  public static BackgroundDTOConverter_Factory create(
      Provider<BackgroundColorDTOConverter> backgroundColorDTOConverterProvider,
      Provider<ColorDTOConverter> colorDTOConverterProvider) {
    // This factory holds provider references, so create builds a new factory on each call instead
    // of returning a shared one.
    return new BackgroundDTOConverter_Factory(backgroundColorDTOConverterProvider, colorDTOConverterProvider);
  }

  public static BackgroundDTOConverter newInstance(
      BackgroundColorDTOConverter backgroundColorDTOConverter, ColorDTOConverter colorDTOConverter) {
    return new BackgroundDTOConverter(backgroundColorDTOConverter, colorDTOConverter);
  }
}
