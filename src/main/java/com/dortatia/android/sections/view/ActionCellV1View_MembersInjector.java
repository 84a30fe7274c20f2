/*
 * Injects ActionCellV1View's view model field with a Dagger members injector. Each injectMembers
 * call takes a new value from the provider and assigns it directly to the field, so that field
 * must be reachable from this package. The static create and injectViewModel methods let this
 * injection be built from a provider or done by hand.
 */
package com.dortatia.android.sections.view;

import com.dortatia.android.sections.viewModel.ActionCellV1ViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ActionCellV1View_MembersInjector implements MembersInjector<ActionCellV1View> {
  private final Provider<ActionCellV1ViewModel> viewModelProvider;

  public ActionCellV1View_MembersInjector(Provider<ActionCellV1ViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ActionCellV1View> create(
      Provider<ActionCellV1ViewModel> viewModelProvider) {
    return new ActionCellV1View_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ActionCellV1View instance) {
    // Calls the provider once for each injection, so whether instances are shared depends on how
    // the provider is scoped.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.ActionCellV1View.viewModel")
  public static void injectViewModel(ActionCellV1View instance, ActionCellV1ViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
