/*
 * Creates PaymentSelectionFrameV1ViewModel objects by resolving three providers on each get(): a
 * model converter, a payment selection interactor and analytics. The results are passed to
 * newInstance in that order.
 */
package com.dortatia.android.sections.viewModel;

import com.dortatia.android.interactor.PaymentSelectionFrameV1Interactor;
import com.dortatia.android.sections.PaymentSelectionAnalytics;
import com.dortatia.android.sections.converter.PaymentSelectionFrameV1ModelConverter;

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
public final class PaymentSelectionFrameV1ViewModel_Factory implements Factory<PaymentSelectionFrameV1ViewModel> {
  // This converter comes from the sections converter package rather than the design component
  // converters that the other factories use.
  private final Provider<PaymentSelectionFrameV1ModelConverter> converterProvider;

  private final Provider<PaymentSelectionFrameV1Interactor> interactorProvider;

  private final Provider<PaymentSelectionAnalytics> analyticsProvider;

  public PaymentSelectionFrameV1ViewModel_Factory(
      Provider<PaymentSelectionFrameV1ModelConverter> converterProvider,
      Provider<PaymentSelectionFrameV1Interactor> interactorProvider,
      Provider<PaymentSelectionAnalytics> analyticsProvider) {
    this.converterProvider = converterProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PaymentSelectionFrameV1ViewModel get() {
    // There are three lookups per call: converter first, interactor second, analytics last. A
    // failure in any of them propagates, and no view model is returned.
    return newInstance(converterProvider.get(), interactorProvider.get(), analyticsProvider.get());
  }

  public static PaymentSelectionFrameV1ViewModel_Factory create(
      Provider<PaymentSelectionFrameV1ModelConverter> converterProvider,
      Provider<PaymentSelectionFrameV1Interactor> interactorProvider,
      Provider<PaymentSelectionAnalytics> analyticsProvider) {
    return new PaymentSelectionFrameV1ViewModel_Factory(converterProvider, interactorProvider, analyticsProvider);
  }

  // Builds a view model from dependencies the caller already holds. get() delegates here, so both
  // paths use one constructor call.
  public static PaymentSelectionFrameV1ViewModel newInstance(
      PaymentSelectionFrameV1ModelConverter converter,
      PaymentSelectionFrameV1Interactor interactor, PaymentSelectionAnalytics analytics) {
    return new PaymentSelectionFrameV1ViewModel(converter, interactor, analytics);
  }
}
