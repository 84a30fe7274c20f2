/*
 * Builds ShippingAddressesFrameV1ViewModel objects from six providers: a shipping addresses
 * interactor, radio group, action cell and button converters, the address request cache type also
 * taken by the address entry and verification factories, and analytics. Providers are stored at
 * construction and resolved only inside get(), once each per call and in constructor order, before
 * newInstance runs the view model constructor. Each request therefore gets a new view model.
 * Whether the cache object matches the one the address forms use depends on its binding.
 */
package com.dortatia.android.sections.viewModel;

import com.dortatia.android.cache.AddAddressRequestCache;
import com.dortatia.android.design.components.actioncell.converters.ActionCellDTOWrapperToModelConverter;
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter;
import com.dortatia.android.design.components.radiooptions.converters.RadioGroupDTOToModelConverter;
import com.dortatia.android.sections.ShippingAddressesAnalytics;
import com.dortatia.android.sections.ShippingAddressesFormV1Interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope or qualifier is recorded for this binding, so nothing here keeps a view model alive
 * across requests.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShippingAddressesFrameV1ViewModel_Factory implements Factory<ShippingAddressesFrameV1ViewModel> {
  private final Provider<ShippingAddressesFormV1Interactor> interactorProvider;

  // The three converter fields have distinct types, so the compiler rejects any mix-up between
  // them in get() or newInstance.
  private final Provider<RadioGroupDTOToModelConverter> radioGroupConverterProvider;

  private final Provider<ActionCellDTOWrapperToModelConverter> actionCellConverterProvider;

  private final Provider<ButtonDTOWrapperToModelConverter> buttonConverterProvider;

  private final Provider<AddAddressRequestCache> dataCacheProvider;

  private final Provider<ShippingAddressesAnalytics> analyticsProvider;

  public ShippingAddressesFrameV1ViewModel_Factory(
      Provider<ShippingAddressesFormV1Interactor> interactorProvider,
      Provider<RadioGroupDTOToModelConverter> radioGroupConverterProvider,
      Provider<ActionCellDTOWrapperToModelConverter> actionCellConverterProvider,
      Provider<ButtonDTOWrapperToModelConverter> buttonConverterProvider,
      Provider<AddAddressRequestCache> dataCacheProvider,
      Provider<ShippingAddressesAnalytics> analyticsProvider) {
    this.interactorProvider = interactorProvider;
    this.radioGroupConverterProvider = radioGroupConverterProvider;
    this.actionCellConverterProvider = actionCellConverterProvider;
    this.buttonConverterProvider = buttonConverterProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ShippingAddressesFrameV1ViewModel get() {
    // Six lookups run left to right. If a later provider such as analytics throws, the objects
    // already fetched are dropped and nothing is returned.
    return newInstance(interactorProvider.get(), radioGroupConverterProvider.get(), actionCellConverterProvider.get(), buttonConverterProvider.get(), dataCacheProvider.get(), analyticsProvider.get());
  }

  public static ShippingAddressesFrameV1ViewModel_Factory create(
      Provider<ShippingAddressesFormV1Interactor> interactorProvider,
      Provider<RadioGroupDTOToModelConverter> radioGroupConverterProvider,
      Provider<ActionCellDTOWrapperToModelConverter> actionCellConverterProvider,
      Provider<ButtonDTOWrapperToModelConverter> buttonConverterProvider,
      Provider<AddAddressRequestCache> dataCacheProvider,
      Provider<ShippingAddressesAnalytics> analyticsProvider) {
    return new ShippingAddressesFrameV1ViewModel_Factory(interactorProvider, radioGroupConverterProvider, actionCellConverterProvider, buttonConverterProvider, dataCacheProvider, analyticsProvider);
  }

  // The dependency order here must stay aligned with the view model constructor. Adding an input
  // means changing the fields, constructor, create, get and this method together.
  public static ShippingAddressesFrameV1ViewModel newInstance(
      ShippingAddressesFormV1Interactor interactor,
      RadioGroupDTOToModelConverter radioGroupConverter,
      ActionCellDTOWrapperToModelConverter actionCellConverter,
      ButtonDTOWrapperToModelConverter buttonConverter, AddAddressRequestCache dataCache,
      ShippingAddressesAnalytics analytics) {
    return new ShippingAddressesFrameV1ViewModel(interactor, radioGroupConverter, actionCellConverter, buttonConverter, dataCache, analytics);
  }
}
