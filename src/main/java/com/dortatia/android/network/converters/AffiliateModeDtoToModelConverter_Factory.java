/*
 * Dagger-generated factory that builds an AffiliateModeDtoToModelConverter from three converter
 * dependencies, each held behind a Provider. The component calls create once to wrap the
 * providers, then get whenever a converter is needed. get pulls one instance from every provider
 * at that moment and hands them to newInstance, which calls the converter's constructor.
 * newInstance is static, so code that already has the three converters can build one without any
 * providers.
 */
package com.dortatia.android.network.converters;

import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class AffiliateModeDtoToModelConverter_Factory implements Factory<AffiliateModeDtoToModelConverter> {
  /**
   * Providers are stored, not resolved, here; resolution waits until get, so whether each call
   * sees a new or a shared dependency depends on how that provider was bound.
   */
  private final Provider<ButtonDTOWrapperToModelConverter> buttonDTOToModelConverterProvider;

  private final Provider<ToggleDtoToModelConverter> toggleDtoToModelConverterProvider;

  private final Provider<ImpactIdEntryDtoToModelConverter> impactIdEntryDtoToModelConverterProvider;

  public AffiliateModeDtoToModelConverter_Factory(
      Provider<ButtonDTOWrapperToModelConverter> buttonDTOToModelConverterProvider,
      Provider<ToggleDtoToModelConverter> toggleDtoToModelConverterProvider,
      Provider<ImpactIdEntryDtoToModelConverter> impactIdEntryDtoToModelConverterProvider) {
    this.buttonDTOToModelConverterProvider = buttonDTOToModelConverterProvider;
    this.toggleDtoToModelConverterProvider = toggleDtoToModelConverterProvider;
    this.impactIdEntryDtoToModelConverterProvider = impactIdEntryDtoToModelConverterProvider;
  }

  @Override
  public AffiliateModeDtoToModelConverter get() {
    // The argument order must match the converter's constructor: button converter first, then
    // toggle, then impact-id entry.
    return newInstance(buttonDTOToModelConverterProvider.get(), toggleDtoToModelConverterProvider.get(), impactIdEntryDtoToModelConverterProvider.get());
  }

  public static AffiliateModeDtoToModelConverter_Factory create(
      Provider<ButtonDTOWrapperToModelConverter> buttonDTOToModelConverterProvider,
      Provider<ToggleDtoToModelConverter> toggleDtoToModelConverterProvider,
      Provider<ImpactIdEntryDtoToModelConverter> impactIdEntryDtoToModelConverterProvider) {
    return new AffiliateModeDtoToModelConverter_Factory(buttonDTOToModelConverterProvider, toggleDtoToModelConverterProvider, impactIdEntryDtoToModelConverterProvider);
  }

  public static AffiliateModeDtoToModelConverter newInstance(
      ButtonDTOWrapperToModelConverter buttonDTOToModelConverter, ToggleDtoToModelConverter toggleDtoToModelConverter,
      ImpactIdEntryDtoToModelConverter impactIdEntryDtoToModelConverter) {
    return new AffiliateModeDtoToModelConverter(buttonDTOToModelConverter, toggleDtoToModelConverter, impactIdEntryDtoToModelConverter);
  }
}
