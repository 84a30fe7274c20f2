/*
 * Produces ButtonDTOToModelConverter objects from an icon-name converter and a color converter,
 * each taken from its own provider. The providers are held for the life of the factory. get()
 * resolves both, icon-name first, and hands them to newInstance(). newInstance() is the only call
 * to the converter's constructor and can be used directly when both converters are already at
 * hand. create() matches the constructor as a static entry point.
 */
package com.dortatia.android.design.components.button;

import com.dortatia.android.design.common.converters.ColorDTOConverter;
import com.dortatia.android.design.common.converters.IconNameDTOConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ButtonDTOToModelConverter_Factory implements Factory<ButtonDTOToModelConverter> {
  private final Provider<IconNameDTOConverter> iconNameDTOConverterProvider;

  private final Provider<ColorDTOConverter> colorDTOConverterProvider;

  public ButtonDTOToModelConverter_Factory(
      Provider<IconNameDTOConverter> iconNameDTOConverterProvider,
      Provider<ColorDTOConverter> colorDTOConverterProvider) {
    this.iconNameDTOConverterProvider = iconNameDTOConverterProvider;
    this.colorDTOConverterProvider = colorDTOConverterProvider;
  }

  @Override
  public ButtonDTOToModelConverter get() {
    // Nothing is cached here, so two get() calls yield two distinct ButtonDTOToModelConverter
    // objects.
    return newInstance(
        iconNameDTOConverterProvider.get(), colorDTOConverterProvider.get());
  }

  public static ButtonDTOToModelConverter_Factory create(
      Provider<IconNameDTOConverter> iconNameDTOConverterProvider,
      Provider<ColorDTOConverter> colorDTOConverterProvider) {
    return new ButtonDTOToModelConverter_Factory(
        iconNameDTOConverterProvider, colorDTOConverterProvider);
  }

  public static ButtonDTOToModelConverter newInstance(
      IconNameDTOConverter iconNameDTOConverter, ColorDTOConverter colorDTOConverter) {
    return new ButtonDTOToModelConverter(iconNameDTOConverter, colorDTOConverter);
  }
}
