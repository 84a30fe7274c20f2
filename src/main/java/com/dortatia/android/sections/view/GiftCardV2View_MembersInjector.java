/*
 * Dagger-generated injector for GiftCardV2View's single viewModel field. injectMembers takes a
 * view model from the stored provider and assigns it through injectViewModel, which can also be
 * called directly with a ready instance.
 */
package com.dortatia.android.sections.view;

import com.dortatia.android.sections.viewModel.GiftCardV2ViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GiftCardV2View_MembersInjector implements MembersInjector<GiftCardV2View> {
  private final Provider<GiftCardV2ViewModel> viewModelProvider;

  public GiftCardV2View_MembersInjector(Provider<GiftCardV2ViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<GiftCardV2View> create(
      Provider<GiftCardV2ViewModel> viewModelProvider) {
    return new GiftCardV2View_MembersInjector(viewModelProvider);}

  @Override
  public void injectMembers(GiftCardV2View instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.GiftCardV2View.viewModel")
  public static void injectViewModel(GiftCardV2View instance, GiftCardV2ViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
