/*
 * Dagger-generated member injector that fills DropdownV1View's viewModel field. create wraps a
 * provider, and injectMembers asks that provider for a view model and assigns it through
 * injectViewModel. The field is written directly, so it must stay accessible from this package.
 */
package com.dortatia.android.sections.view;

import com.dortatia.android.sections.viewModel.DropdownV1ViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DropdownV1View_MembersInjector implements MembersInjector<DropdownV1View> {
  private final Provider<DropdownV1ViewModel> viewModelProvider;

  public DropdownV1View_MembersInjector(Provider<DropdownV1ViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<DropdownV1View> create(
      Provider<DropdownV1ViewModel> viewModelProvider) {
    return new DropdownV1View_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(DropdownV1View instance) {
    // Each injection call fetches the view model from the provider at that moment.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.DropdownV1View.viewModel")
  public static void injectViewModel(DropdownV1View instance, DropdownV1ViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
