package com.dortatia.android.sections.view;

import com.dortatia.android.sections.viewModel.ShippingOptionsV2ViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger-generated injector that fills ShippingOptionsV2View.viewModel. Until injectMembers runs,
 * the field stays null.
 */
@QualifierMetadata
@DaggerGenerated
public final class ShippingOptionsV2View_MembersInjector implements MembersInjector<ShippingOptionsV2View> {
  private final Provider<ShippingOptionsV2ViewModel> viewModelProvider;

  public ShippingOptionsV2View_MembersInjector(
      Provider<ShippingOptionsV2ViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ShippingOptionsV2View> create(
      Provider<ShippingOptionsV2ViewModel> viewModelProvider) {
    return new ShippingOptionsV2View_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ShippingOptionsV2View instance) {
    // A provider lookup happens on each call. Unless the binding is scoped, a new view model may
    // result.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.ShippingOptionsV2View.viewModel")
  public static void injectViewModel(ShippingOptionsV2View instance,
      ShippingOptionsV2ViewModel viewModel) {
    // Direct field write, so viewModel must stay non-private in this package.
    instance.viewModel = viewModel;
  }
}
