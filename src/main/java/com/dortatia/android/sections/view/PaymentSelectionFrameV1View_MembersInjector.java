/*
 * Fills two fields of a PaymentSelectionFrameV1View: its view model and its wallet manager. Each
 * injectMembers call takes one instance from each provider. It writes the view model first and
 * then the wallet manager. Each write goes through a static method that assigns the field
 * directly, so both fields must be visible from this package.
 */
package com.dortatia.android.sections.view;

import com.dortatia.android.expresscheckout.business.BraintreeWalletManager;
import com.dortatia.android.sections.viewModel.PaymentSelectionFrameV1ViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PaymentSelectionFrameV1View_MembersInjector implements MembersInjector<PaymentSelectionFrameV1View> {
  /**
   * The two providers are held separately and are only queried inside injectMembers, not when this
   * injector is built.
   */
  private final Provider<PaymentSelectionFrameV1ViewModel> viewModelProvider;

  private final Provider<BraintreeWalletManager> braintreeWalletManagerProvider;

  public PaymentSelectionFrameV1View_MembersInjector(
      Provider<PaymentSelectionFrameV1ViewModel> viewModelProvider,
      Provider<BraintreeWalletManager> braintreeWalletManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.braintreeWalletManagerProvider = braintreeWalletManagerProvider;
  }

  /**
   * This static factory passes both providers straight to the constructor, in the same order.
   */
  public static MembersInjector<PaymentSelectionFrameV1View> create(
      Provider<PaymentSelectionFrameV1ViewModel> viewModelProvider,
      Provider<BraintreeWalletManager> braintreeWalletManagerProvider) {
    return new PaymentSelectionFrameV1View_MembersInjector(viewModelProvider, braintreeWalletManagerProvider);
  }

  @Override
  public void injectMembers(PaymentSelectionFrameV1View instance) {
    // get() runs on each provider for every view injected, so the provider scopes decide whether
    // views share these objects.
    injectViewModel(instance, viewModelProvider.get());
    injectBraintreeWalletManager(instance, braintreeWalletManagerProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.PaymentSelectionFrameV1View.viewModel")
  public static void injectViewModel(PaymentSelectionFrameV1View instance,
      PaymentSelectionFrameV1ViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.PaymentSelectionFrameV1View.braintreeWalletManager")
  public static void injectBraintreeWalletManager(PaymentSelectionFrameV1View instance,
      BraintreeWalletManager braintreeWalletManager) {
    instance.braintreeWalletManager = braintreeWalletManager;
  }
}
