/*
 * A Dagger members injector that fills AddressVerificationFragment's interactor field from a
 * Provider. injectMembers asks the provider for an instance and passes it to the static
 * injectInteractor, which assigns the field directly; create is the factory.
 */
package com.dortatia.android.fragment;

import com.dortatia.android.sections.AddressFormV1Interactor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AddressVerificationFragment_MembersInjector implements MembersInjector<AddressVerificationFragment> {
  private final Provider<AddressFormV1Interactor> interactorProvider;

  public AddressVerificationFragment_MembersInjector(Provider<AddressFormV1Interactor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<AddressVerificationFragment> create(
      Provider<AddressFormV1Interactor> interactorProvider) {
    return new AddressVerificationFragment_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(AddressVerificationFragment instance) {
    // The provider is queried on each injection, so whether every fragment gets its own interactor
    // depends on how that binding is scoped.
    injectInteractor(instance, interactorProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.fragment.AddressVerificationFragment.interactor")
  public static void injectInteractor(AddressVerificationFragment instance,
      AddressFormV1Interactor interactor) {
    instance.interactor = interactor;
  }
}
