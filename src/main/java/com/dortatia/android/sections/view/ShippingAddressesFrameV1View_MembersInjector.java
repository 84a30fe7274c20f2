/*
 * Injects the view model into the view's viewModel field through Dagger. injectMembers takes one
 * value from the provider on each call and passes it to the static injectViewModel, which writes
 * the field directly, so the field must stay non-private and reachable from this package.
 */
package com.dortatia.android.sections.view;

import com.dortatia.android.sections.viewModel.ShippingAddressesFrameV1ViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ShippingAddressesFrameV1View_MembersInjector implements MembersInjector<ShippingAddressesFrameV1View> {
  private final Provider<ShippingAddressesFrameV1ViewModel> viewModelProvider;

  public ShippingAddressesFrameV1View_MembersInjector(
      Provider<ShippingAddressesFrameV1ViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ShippingAddressesFrameV1View> create(
      Provider<ShippingAddressesFrameV1ViewModel> viewModelProvider) {
    return new ShippingAddressesFrameV1View_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ShippingAddressesFrameV1View instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * The annotation names the exact field written below, so renaming or moving that field in the
   * view breaks injection.
   */
  @InjectedFieldSignature("com.dortatia.android.sections.view.ShippingAddressesFrameV1View.viewModel")
  public static void injectViewModel(ShippingAddressesFrameV1View instance,
      ShippingAddressesFrameV1ViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
