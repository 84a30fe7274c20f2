/*
 * Dagger-generated member injector that fills the viewModel field of AddressEntryFormFrameV1View
 * from a provider. injectMembers takes one instance from the provider on each call and hands it to
 * the static injectViewModel, which writes the field directly. That field must therefore be
 * visible to this package.
 */
package com.dortatia.android.sections.view;

import com.dortatia.android.sections.viewModel.AddressEntryFormV1ViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AddressEntryFormFrameV1View_MembersInjector implements MembersInjector<AddressEntryFormFrameV1View> {
  private final Provider<AddressEntryFormV1ViewModel> viewModelProvider;

  public AddressEntryFormFrameV1View_MembersInjector(
      Provider<AddressEntryFormV1ViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AddressEntryFormFrameV1View> create(
      Provider<AddressEntryFormV1ViewModel> viewModelProvider) {
    return new AddressEntryFormFrameV1View_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(AddressEntryFormFrameV1View instance) {
    // Calls get() once per injection; the binding's scope decides whether the result is new or
    // shared.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.AddressEntryFormFrameV1View.viewModel")
  public static void injectViewModel(AddressEntryFormFrameV1View instance,
      AddressEntryFormV1ViewModel viewModel) {
    // A direct field write, so the view must not be used before injection has run.
    instance.viewModel = viewModel;
  }
}
