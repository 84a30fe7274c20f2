/*
 * Supplies HeaderV9ViewModel instances from a single button wrapper converter provider. get()
 * resolves that provider and passes the result to newInstance.
 */
package com.dortatia.android.sections.viewModel;

import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter;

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
public final class HeaderV9ViewModel_Factory implements Factory<HeaderV9ViewModel> {
  // This is the sole dependency; the factory takes no analytics provider.
  private final Provider<ButtonDTOWrapperToModelConverter> buttonDTOConverterProvider;

  public HeaderV9ViewModel_Factory(
      Provider<ButtonDTOWrapperToModelConverter> buttonDTOConverterProvider) {
    this.buttonDTOConverterProvider = buttonDTOConverterProvider;
  }

  @Override
  public HeaderV9ViewModel get() {
    // The provider is consulted on every call. A new view model is built each time, while the
    // converter may or may not be shared depending on its binding.
    return newInstance(buttonDTOConverterProvider.get());
  }

  public static HeaderV9ViewModel_Factory create(
      Provider<ButtonDTOWrapperToModelConverter> buttonDTOConverterProvider) {
    return new HeaderV9ViewModel_Factory(buttonDTOConverterProvider);
  }

  public static HeaderV9ViewModel newInstance(ButtonDTOWrapperToModelConverter buttonDTOConverter) {
    return new HeaderV9ViewModel(buttonDTOConverter);
  }
}
