/*
 * Creates DropdownV1ViewModel instances. The factory holds a dropdown converter provider and an
 * analytics provider, and get() resolves both, converter first, then builds the view model through
 * newInstance.
 */
package com.dortatia.android.sections.viewModel;

import com.dortatia.android.design.components.dropdown.converters.DropdownDTOToModelConverter;
import com.dortatia.android.sections.DropdownV1Analytics;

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
public final class DropdownV1ViewModel_Factory implements Factory<DropdownV1ViewModel> {
  // The provider is held rather than resolved at construction, so the converter is requested only
  // when a view model is actually built.
  private final Provider<DropdownDTOToModelConverter> dropdownConverterProvider;

  private final Provider<DropdownV1Analytics> analyticsProvider;

  public DropdownV1ViewModel_Factory(
      Provider<DropdownDTOToModelConverter> dropdownConverterProvider,
      Provider<DropdownV1Analytics> analyticsProvider) {
    this.dropdownConverterProvider = dropdownConverterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DropdownV1ViewModel get() {
    return newInstance(dropdownConverterProvider.get(), analyticsProvider.get());
  }

  // Returns a new factory on each call; nothing is cached at class level.
  public static DropdownV1ViewModel_Factory create(
      Provider<DropdownDTOToModelConverter> dropdownConverterProvider,
      Provider<DropdownV1Analytics> analyticsProvider) {
    return new DropdownV1ViewModel_Factory(dropdownConverterProvider, analyticsProvider);
  }

  // Takes dependencies that are already resolved, so a caller can build the view model without any
  // provider.
  public static DropdownV1ViewModel newInstance(DropdownDTOToModelConverter dropdownConverter,
      DropdownV1Analytics analytics) {
    return new DropdownV1ViewModel(dropdownConverter, analytics);
  }
}
