/*
 * Produces AddressVerificationFrameV1ViewModel objects from five providers: the interactor and
 * address request cache types also used by the entry form factory, plus radio group and button
 * converters and verification analytics. Each get() resolves all five once, in constructor order,
 * and forwards them through newInstance. Whether this view model sees the same cache object as the
 * entry form depends on how the cache provider is bound, not on this class.
 */
package com.dortatia.android.sections.viewModel;

import com.dortatia.android.cache.AddAddressRequestCache;
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter;
import com.dortatia.android.design.components.radiooptions.converters.RadioGroupDTOToModelConverter;
import com.dortatia.android.sections.AddressFormV1Interactor;
import com.dortatia.android.sections.AddressVerificationAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope or qualifier is recorded, so the binding is unscoped and each request builds a fresh
 * view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressVerificationFrameV1ViewModel_Factory implements Factory<AddressVerificationFrameV1ViewModel> {
  private final Provider<AddressFormV1Interactor> interactorProvider;

  // A radio group converter takes the place of the dropdown converter that the entry form factory
  // uses. The remaining inputs line up with that factory.
  private final Provider<RadioGroupDTOToModelConverter> radioGroupConverterProvider;

  private final Provider<ButtonDTOWrapperToModelConverter> buttonConverterProvider;

  private final Provider<AddAddressRequestCache> dataCacheProvider;

  private final Provider<AddressVerificationAnalytics> analyticsProvider;

  public AddressVerificationFrameV1ViewModel_Factory(
      Provider<AddressFormV1Interactor> interactorProvider,
      Provider<RadioGroupDTOToModelConverter> radioGroupConverterProvider,
      Provider<ButtonDTOWrapperToModelConverter> buttonConverterProvider,
      Provider<AddAddressRequestCache> dataCacheProvider,
      Provider<AddressVerificationAnalytics> analyticsProvider) {
    this.interactorProvider = interactorProvider;
    this.radioGroupConverterProvider = radioGroupConverterProvider;
    this.buttonConverterProvider = buttonConverterProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AddressVerificationFrameV1ViewModel get() {
    // Arguments follow the order of newInstance: interactor, radio group converter, button
    // converter, cache, analytics. Swapping any two of them would not compile, since each has a
    // distinct type.
    return newInstance(interactorProvider.get(), radioGroupConverterProvider.get(), buttonConverterProvider.get(), dataCacheProvider.get(), analyticsProvider.get());
  }

  public static AddressVerificationFrameV1ViewModel_Factory create(
      Provider<AddressFormV1Interactor> interactorProvider,
      Provider<RadioGroupDTOToModelConverter> radioGroupConverterProvider,
      Provider<ButtonDTOWrapperToModelConverter> buttonConverterProvider,
      Provider<AddAddressRequestCache> dataCacheProvider,
      Provider<AddressVerificationAnalytics> analyticsProvider) {
    return new AddressVerificationFrameV1ViewModel_Factory(interactorProvider, radioGroupConverterProvider, buttonConverterProvider, dataCacheProvider, analyticsProvider);
  }

  // Direct construction path that get() also goes through. A change to the view model constructor
  // therefore needs this method and get() updated together.
  public static AddressVerificationFrameV1ViewModel newInstance(
      AddressFormV1Interactor interactor, RadioGroupDTOToModelConverter radioGroupConverter,
      ButtonDTOWrapperToModelConverter buttonConverter, AddAddressRequestCache dataCache,
      AddressVerificationAnalytics analytics) {
    return new AddressVerificationFrameV1ViewModel(interactor, radioGroupConverter, buttonConverter, dataCache, analytics);
  }
}
