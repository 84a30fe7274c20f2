/*
 * Creates ButtonDTOWrapperToModelConverter objects around a ButtonDTOToModelConverter taken from
 * the stored provider. Each get() takes a converter from that provider and constructs a new
 * wrapper through newInstance(). Callers may also call newInstance() with a converter they already
 * have, and create() is a static equivalent of the constructor.
 */
package com.dortatia.android.design.components.button;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ButtonDTOWrapperToModelConverter_Factory
    implements Factory<ButtonDTOWrapperToModelConverter> {
  private final Provider<ButtonDTOToModelConverter> buttonDTOToModelConverterProvider;

  public ButtonDTOWrapperToModelConverter_Factory(
      Provider<ButtonDTOToModelConverter> buttonDTOToModelConverterProvider) {
    // The provider is stored without a null check, so a null provider shows up as a
    // NullPointerException at the first get(), not here.
    this.buttonDTOToModelConverterProvider = buttonDTOToModelConverterProvider;
  }

  @Override
  public ButtonDTOWrapperToModelConverter get() {
    return newInstance(buttonDTOToModelConverterProvider.get());
  }

  public static ButtonDTOWrapperToModelConverter_Factory create(
      Provider<ButtonDTOToModelConverter> buttonDTOToModelConverterProvider) {
    return new ButtonDTOWrapperToModelConverter_Factory(buttonDTOToModelConverterProvider);
  }

  public static ButtonDTOWrapperToModelConverter newInstance(
      ButtonDTOToModelConverter buttonDTOToModelConverter) {
    return new ButtonDTOWrapperToModelConverter(buttonDTOToModelConverter);
  }
}
