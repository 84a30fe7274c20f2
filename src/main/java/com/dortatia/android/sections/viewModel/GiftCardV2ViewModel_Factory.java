/*
 * Builds GiftCardV2ViewModel objects. Unlike the other factories shown, analytics is the first
 * input and the button converter the second, and get() resolves them in that order before calling
 * newInstance.
 */
package com.dortatia.android.sections.viewModel;

import com.dortatia.android.design.components.button.ButtonDTOToModelConverter;
import com.dortatia.android.sections.GiftCardV2Analytics;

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
public final class GiftCardV2ViewModel_Factory implements Factory<GiftCardV2ViewModel> {
  private final Provider<GiftCardV2Analytics> analyticsProvider;

  // This is ButtonDTOToModelConverter, not the ButtonDTOWrapperToModelConverter that other
  // factories here take. The two types are not interchangeable in this constructor.
  private final Provider<ButtonDTOToModelConverter> buttonDTOToModelConverterProvider;

  public GiftCardV2ViewModel_Factory(Provider<GiftCardV2Analytics> analyticsProvider,
      Provider<ButtonDTOToModelConverter> buttonDTOToModelConverterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.buttonDTOToModelConverterProvider = buttonDTOToModelConverterProvider;
  }

  @Override
  public GiftCardV2ViewModel get() {
    // Each call resolves both providers and constructs a new view model, so two calls never return
    // the same instance.
    return newInstance(analyticsProvider.get(), buttonDTOToModelConverterProvider.get());
  }

  public static GiftCardV2ViewModel_Factory create(Provider<GiftCardV2Analytics> analyticsProvider,
      Provider<ButtonDTOToModelConverter> buttonDTOToModelConverterProvider) {
    return new GiftCardV2ViewModel_Factory(analyticsProvider, buttonDTOToModelConverterProvider);
  }

  public static GiftCardV2ViewModel newInstance(GiftCardV2Analytics analytics,
      ButtonDTOToModelConverter buttonDTOToModelConverter) {
    return new GiftCardV2ViewModel(analytics, buttonDTOToModelConverter);
  }
}
