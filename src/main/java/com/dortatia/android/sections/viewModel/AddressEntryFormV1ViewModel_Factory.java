/*
 * Supplies AddressEntryFormV1ViewModel instances from five providers: an address-form interactor,
 * dropdown and button converters, an address request cache and analytics. Each get() resolves
 * every provider once and passes the results to newInstance. The view model is new on every call,
 * while the providers decide whether the cache or interactor objects are shared between view
 * models.
 */
package com.dortatia.android.sections.viewModel;

import com.dortatia.android.cache.AddAddressRequestCache;
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter;
import com.dortatia.android.design.components.dropdown.converters.DropdownDTOToModelConverter;
import com.dortatia.android.sections.AddressEntryFormAnalytics;
import com.dortatia.android.sections.AddressFormV1Interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressEntryFormV1ViewModel_Factory implements Factory<AddressEntryFormV1ViewModel> {
  // None of the five provider fields is checked for null, so a null here surfaces only as a
  // NullPointerException on the first get().
  private final Provider<AddressFormV1Interactor> interactorProvider;

  private final Provider<DropdownDTOToModelConverter> dropDownDTOConverterProvider;

  private final Provider<ButtonDTOWrapperToModelConverter> buttonDTOConverterProvider;

  private final Provider<AddAddressRequestCache> dataCacheProvider;

  private final Provider<AddressEntryFormAnalytics> analyticsProvider;

  public AddressEntryFormV1ViewModel_Factory(
      Provider<AddressFormV1Interactor> interactorProvider,
      Provider<DropdownDTOToModelConverter> dropDownDTOConverterProvider,
      Provider<ButtonDTOWrapperToModelConverter> buttonDTOConverterProvider,
      Provider<AddAddressRequestCache> dataCacheProvider,
      Provider<AddressEntryFormAnalytics> analyticsProvider) {
    this.interactorProvider = interactorProvider;
    this.dropDownDTOConverterProvider = dropDownDTOConverterProvider;
    this.buttonDTOConverterProvider = buttonDTOConverterProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AddressEntryFormV1ViewModel get() {
    // Five provider lookups run in parameter order. If any provider throws, no view model is built
    // and the exception reaches the caller.
    return newInstance(interactorProvider.get(), dropDownDTOConverterProvider.get(), buttonDTOConverterProvider.get(), dataCacheProvider.get(), analyticsProvider.get());
  }

  // Gives the same result as calling the constructor directly. Nothing is cached, so two calls
  // give two independent factories.
  public static AddressEntryFormV1ViewModel_Factory create(
      Provider<AddressFormV1Interactor> interactorProvider,
      Provider<DropdownDTOToModelConverter> dropDownDTOConverterProvider,
      Provider<ButtonDTOWrapperToModelConverter> buttonDTOConverterProvider,
      Provider<AddAddressRequestCache> dataCacheProvider,
      Provider<AddressEntryFormAnalytics> analyticsProvider) {
    return new AddressEntryFormV1ViewModel_Factory(interactorProvider, dropDownDTOConverterProvider, buttonDTOConverterProvider, dataCacheProvider, analyticsProvider);
  }

  // Lets a caller that already holds resolved dependencies build the view model without providers.
  // get() also routes through here, so both paths share one constructor call.
  public static AddressEntryFormV1ViewModel newInstance(AddressFormV1Interactor interactor,
      DropdownDTOToModelConverter dropDownDTOConverter,
      ButtonDTOWrapperToModelConverter buttonDTOConverter, AddAddressRequestCache dataCache,
      AddressEntryFormAnalytics analytics) {
    return new AddressEntryFormV1ViewModel(interactor, dropDownDTOConverter, buttonDTOConverter, dataCache, analytics);
  }
}
