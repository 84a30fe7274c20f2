/*
 * Fills the viewModel field of a PaymentEntryFormFrameV1View. Each injectMembers call takes one
 * view model from the provider and passes it to the static injectViewModel, which assigns the
 * field directly.
 */
package com.dortatia.android.sections.view;

import com.dortatia.android.sections.viewModel.PaymentEntryFormV1ViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PaymentEntryFormFrameV1View_MembersInjector implements MembersInjector<PaymentEntryFormFrameV1View> {
  private final Provider<PaymentEntryFormV1ViewModel> viewModelProvider;

  public PaymentEntryFormFrameV1View_MembersInjector(
      Provider<PaymentEntryFormV1ViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PaymentEntryFormFrameV1View> create(
      Provider<PaymentEntryFormV1ViewModel> viewModelProvider) {
    return new PaymentEntryFormFrameV1View_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PaymentEntryFormFrameV1View instance) {
    // get() is called on every injection, so the provider's scope decides whether views share a
    // view model.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.PaymentEntryFormFrameV1View.viewModel")
  public static void injectViewModel(PaymentEntryFormFrameV1View instance,
      PaymentEntryFormV1ViewModel viewModel) {
    // This direct field assignment requires the field to be visible from this package.
    instance.viewModel = viewModel;
  }
}
