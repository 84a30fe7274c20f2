/*
 * Fills ProductDashboardButtonsView's converter field. The instance comes from the Provider passed
 * to the constructor or to create, and injectMembers fetches one from it on each call.
 */
package com.dortatia.android.sections.view;

import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ProductDashboardButtonsView_MembersInjector implements MembersInjector<ProductDashboardButtonsView> {
  private final Provider<ButtonDTOWrapperToModelConverter> buttonConverterProvider;

  public ProductDashboardButtonsView_MembersInjector(
      Provider<ButtonDTOWrapperToModelConverter> buttonConverterProvider) {
    this.buttonConverterProvider = buttonConverterProvider;
  }

  public static MembersInjector<ProductDashboardButtonsView> create(
      Provider<ButtonDTOWrapperToModelConverter> buttonConverterProvider) {
    return new ProductDashboardButtonsView_MembersInjector(buttonConverterProvider);
  }

  @Override
  public void injectMembers(ProductDashboardButtonsView instance) {
    // get() is called on every injection, so whether views share one converter depends on the
    // provider.
    injectButtonConverter(instance, buttonConverterProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.ProductDashboardButtonsView.buttonConverter")
  public static void injectButtonConverter(ProductDashboardButtonsView instance,
      ButtonDTOWrapperToModelConverter buttonConverter) {
    // Direct assignment; this works only because the field is package-private in the same package.
    instance.buttonConverter = buttonConverter;
  }
}
