/*
 * Dagger members injector that fills the affiliateConverter field of an existing
 * AccountDetailsFragment from a Provider. The fragment is not created here. Injection writes the
 * field on the instance passed in, so it has to run after construction and before the field is
 * used.
 */
package com.dortatia.android.fragment;

import com.dortatia.android.network.converters.AffiliateModeDtoToModelConverter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountDetailsFragment_MembersInjector implements MembersInjector<AccountDetailsFragment> {
  private final Provider<AffiliateModeDtoToModelConverter> affiliateConverterProvider;

  public AccountDetailsFragment_MembersInjector(
      Provider<AffiliateModeDtoToModelConverter> affiliateConverterProvider) {
    this.affiliateConverterProvider = affiliateConverterProvider;
  }

  public static MembersInjector<AccountDetailsFragment> create(
      Provider<AffiliateModeDtoToModelConverter> affiliateConverterProvider) {
    return new AccountDetailsFragment_MembersInjector(affiliateConverterProvider);
  }

  @Override
  public void injectMembers(AccountDetailsFragment instance) {
    // The provider is queried again on every injectMembers call. Whether fragments share one
    // converter therefore depends on the provider's binding.
    injectAffiliateConverter(instance, affiliateConverterProvider.get());
  }

  // Assigns the field directly, so affiliateConverter has to stay accessible from this package.
  // The annotation records which field is written.
  @InjectedFieldSignature("com.dortatia.android.fragment.AccountDetailsFragment.affiliateConverter")
  public static void injectAffiliateConverter(AccountDetailsFragment instance,
      AffiliateModeDtoToModelConverter affiliateConverter) {
    instance.affiliateConverter = affiliateConverter;
  }
}
