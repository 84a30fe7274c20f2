/*
 * Dagger factory that builds ShippingOptionsV2ViewModel from two injected providers. It supports
 * two paths: an instance obtained through create() resolves both dependencies on each get() call,
 * while the static newInstance() builds the view model directly from values the caller supplies.
 */
package com.dortatia.android.sections.viewModel;

import com.dortatia.android.design.components.radiooptions.converters.RadioGroupDTOToModelConverter;
import com.dortatia.android.sections.ShippingOptionsV2Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ShippingOptionsV2ViewModel_Factory implements Factory<ShippingOptionsV2ViewModel> {
  private final Provider<RadioGroupDTOToModelConverter> radioGroupConverterProvider;

  private final Provider<ShippingOptionsV2Analytics> analyticsProvider;

  public ShippingOptionsV2ViewModel_Factory(
      Provider<RadioGroupDTOToModelConverter> radioGroupConverterProvider,
      Provider<ShippingOptionsV2Analytics> analyticsProvider) {
    this.radioGroupConverterProvider = radioGroupConverterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ShippingOptionsV2ViewModel get() {
    // Each call asks both providers again and returns a new view model. Whether the converter and
    // analytics objects are shared between view models depends on how those providers are bound.
    return newInstance(radioGroupConverterProvider.get(), analyticsProvider.get());
  }

  public static ShippingOptionsV2ViewModel_Factory create(
      Provider<RadioGroupDTOToModelConverter> radioGroupConverterProvider,
      Provider<ShippingOptionsV2Analytics> analyticsProvider) {
    return new ShippingOptionsV2ViewModel_Factory(radioGroupConverterProvider, analyticsProvider);
  }

  /**
   * Skips the providers entirely, so callers that already hold the dependencies can build a view
   * model without a factory instance.
   */
  public static ShippingOptionsV2ViewModel newInstance(
      RadioGroupDTOToModelConverter radioGroupConverter, ShippingOptionsV2Analytics analytics) {
    return new ShippingOptionsV2ViewModel(radioGroupConverter, analytics);
  }
}
