/*
 * Builds DropdownDTOToModelConverter objects from a payload converter and a color converter, each
 * drawn from a provider. get() resolves the payload converter first, then the color converter, and
 * constructs through newInstance(). When the payload provider is backed by
 * DropdownPayloadDTOConverter_Factory, each get() here also triggers that factory's icon and image
 * lookups. create() builds the factory statically.
 */
package com.dortatia.android.design.components.dropdown.converters;

import com.dortatia.android.design.common.converters.ColorDTOConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DropdownDTOToModelConverter_Factory
    implements Factory<DropdownDTOToModelConverter> {
  private final Provider<DropdownPayloadDTOConverter> payloadDTOConverterProvider;

  private final Provider<ColorDTOConverter> colorDTOConverterProvider;

  public DropdownDTOToModelConverter_Factory(
      Provider<DropdownPayloadDTOConverter> payloadDTOConverterProvider,
      Provider<ColorDTOConverter> colorDTOConverterProvider) {
    this.payloadDTOConverterProvider = payloadDTOConverterProvider;
    this.colorDTOConverterProvider = colorDTOConverterProvider;
  }

  @Override
  public DropdownDTOToModelConverter get() {
    return newInstance(
        payloadDTOConverterProvider.get(), colorDTOConverterProvider.get());
  }

  public static DropdownDTOToModelConverter_Factory create(
      Provider<DropdownPayloadDTOConverter> payloadDTOConverterProvider,
      Provider<ColorDTOConverter> colorDTOConverterProvider) {
    return new DropdownDTOToModelConverter_Factory(
        payloadDTOConverterProvider, colorDTOConverterProvider);
  }

  public static DropdownDTOToModelConverter newInstance(
      DropdownPayloadDTOConverter payloadDTOConverter, ColorDTOConverter colorDTOConverter) {
    // The argument order must match the converter's constructor: payload converter first, color
    // converter second.
    return new DropdownDTOToModelConverter(payloadDTOConverter, colorDTOConverter);
  }
}
