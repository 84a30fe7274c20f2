/*
 * Constructs PaymentEntryFormV1ViewModel objects from six providers: dropdown, radio group and
 * button converters, analytics, a validator and a payment interactor. The constructor and create
 * only store the providers, and nothing is resolved until get(). get() asks each provider once in
 * constructor order and hands the six results to newInstance. Every request therefore produces a
 * separate view model, while whether the validator or interactor is shared between view models is
 * decided by their own bindings.
 */
package com.dortatia.android.sections.viewModel;

import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter;
import com.dortatia.android.design.components.dropdown.converters.DropdownDTOToModelConverter;
import com.dortatia.android.design.components.radiooptions.converters.RadioGroupDTOToModelConverter;
import com.dortatia.android.interactor.PaymentEntryFormV1Interactor;
import com.dortatia.android.sections.PaymentEntryFormAnalytics;
import com.dortatia.android.sections.PaymentEntryFormV1Validator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope and qualifier metadata means the binding is unscoped and none of the six inputs
 * carries a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentEntryFormV1ViewModel_Factory implements Factory<PaymentEntryFormV1ViewModel> {
  private final Provider<DropdownDTOToModelConverter> dropdownDTOConverterProvider;

  private final Provider<RadioGroupDTOToModelConverter> radioGroupDTOToModelConverterProvider;

  private final Provider<ButtonDTOWrapperToModelConverter> buttonDTOConverterProvider;

  private final Provider<PaymentEntryFormAnalytics> analyticsProvider;

  // Among the factories shown, only this one takes a validator. It is passed straight to the view
  // model like the other inputs.
  private final Provider<PaymentEntryFormV1Validator> validatorProvider;

  private final Provider<PaymentEntryFormV1Interactor> interactorProvider;

  public PaymentEntryFormV1ViewModel_Factory(
      Provider<DropdownDTOToModelConverter> dropdownDTOConverterProvider,
      Provider<RadioGroupDTOToModelConverter> radioGroupDTOToModelConverterProvider,
      Provider<ButtonDTOWrapperToModelConverter> buttonDTOConverterProvider,
      Provider<PaymentEntryFormAnalytics> analyticsProvider,
      Provider<PaymentEntryFormV1Validator> validatorProvider,
      Provider<PaymentEntryFormV1Interactor> interactorProvider) {
    this.dropdownDTOConverterProvider = dropdownDTOConverterProvider;
    this.radioGroupDTOToModelConverterProvider = radioGroupDTOToModelConverterProvider;
    this.buttonDTOConverterProvider = buttonDTOConverterProvider;
    this.analyticsProvider = analyticsProvider;
    this.validatorProvider = validatorProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PaymentEntryFormV1ViewModel get() {
    // Providers are asked left to right. If a later one such as the interactor fails, objects
    // already produced by earlier providers are discarded and no view model results.
    return newInstance(dropdownDTOConverterProvider.get(), radioGroupDTOToModelConverterProvider.get(), buttonDTOConverterProvider.get(), analyticsProvider.get(), validatorProvider.get(), interactorProvider.get());
  }

  public static PaymentEntryFormV1ViewModel_Factory create(
      Provider<DropdownDTOToModelConverter> dropdownDTOConverterProvider,
      Provider<RadioGroupDTOToModelConverter> radioGroupDTOToModelConverterProvider,
      Provider<ButtonDTOWrapperToModelConverter> buttonDTOConverterProvider,
      Provider<PaymentEntryFormAnalytics> analyticsProvider,
      Provider<PaymentEntryFormV1Validator> validatorProvider,
      Provider<PaymentEntryFormV1Interactor> interactorProvider) {
    return new PaymentEntryFormV1ViewModel_Factory(dropdownDTOConverterProvider, radioGroupDTOToModelConverterProvider, buttonDTOConverterProvider, analyticsProvider, validatorProvider, interactorProvider);
  }

  // This parameter order is the contract with get() and with any caller that builds the view model
  // directly. Adding a dependency means updating the fields, constructor, create, get and this
  // method together.
  public static PaymentEntryFormV1ViewModel newInstance(
      DropdownDTOToModelConverter dropdownDTOConverter,
      RadioGroupDTOToModelConverter radioGroupDTOToModelConverter,
      ButtonDTOWrapperToModelConverter buttonDTOConverter, PaymentEntryFormAnalytics analytics,
      PaymentEntryFormV1Validator validator, PaymentEntryFormV1Interactor interactor) {
    return new PaymentEntryFormV1ViewModel(dropdownDTOConverter, radioGroupDTOToModelConverter, buttonDTOConverter, analytics, validator, interactor);
  }
}
