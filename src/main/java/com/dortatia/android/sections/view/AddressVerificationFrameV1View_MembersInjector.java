/*
 * Dagger-generated member injector that sets the viewModel field of
 * AddressVerificationFrameV1View. injectMembers asks the provider for a view model each time it
 * runs and passes it to the static injectViewModel, which assigns the field directly. The field
 * therefore has to be accessible from this package.
 */
package com.dortatia.android.sections.view;

import com.dortatia.android.sections.viewModel.AddressVerificationFrameV1ViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AddressVerificationFrameV1View_MembersInjector implements MembersInjector<AddressVerificationFrameV1View> {
  private final Provider<AddressVerificationFrameV1ViewModel> viewModelProvider;

  public AddressVerificationFrameV1View_MembersInjector(
      Provider<AddressVerificationFrameV1ViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AddressVerificationFrameV1View> create(
      Provider<AddressVerificationFrameV1ViewModel> viewModelProvider) {
    return new AddressVerificationFrameV1View_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(AddressVerificationFrameV1View instance) {
    // One get() per injected instance; whether the same view model is reused depends on the
    // provider's binding.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.AddressVerificationFrameV1View.viewModel")
  public static void injectViewModel(AddressVerificationFrameV1View instance,
      AddressVerificationFrameV1ViewModel viewModel) {
    // Plain assignment; the view's viewModel stays null until this has run.
    instance.viewModel = viewModel;
  }
}
