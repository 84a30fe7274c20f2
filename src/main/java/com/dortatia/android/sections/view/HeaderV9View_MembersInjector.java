/*
 * Fills HeaderV9View's viewModel field. injectMembers takes one HeaderV9ViewModel from the
 * provider per call and writes it through injectViewModel, which can also be called directly with
 * a chosen instance.
 */
package com.dortatia.android.sections.view;

import com.dortatia.android.sections.viewModel.HeaderV9ViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class HeaderV9View_MembersInjector implements MembersInjector<HeaderV9View> {
  private final Provider<HeaderV9ViewModel> viewModelProvider;

  public HeaderV9View_MembersInjector(Provider<HeaderV9ViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<HeaderV9View> create(
      Provider<HeaderV9ViewModel> viewModelProvider) {
    return new HeaderV9View_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(HeaderV9View instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.HeaderV9View.viewModel")
  public static void injectViewModel(HeaderV9View instance, HeaderV9ViewModel viewModel) {
    // This is a direct field write, so viewModel must stay visible to this package rather than
    // private.
    instance.viewModel = viewModel;
  }
}
