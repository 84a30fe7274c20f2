/*
 * Dagger-generated field injector for ExpressCheckoutV1View. It holds a provider for
 * ExpressCheckoutDataCache, and injectMembers takes an instance from it and assigns it to the
 * view's expressCheckoutDataCache field.
 */
package com.dortatia.android.sections.view;

import com.dortatia.android.cache.ExpressCheckoutDataCache;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ExpressCheckoutV1View_MembersInjector implements MembersInjector<ExpressCheckoutV1View> {
  private final Provider<ExpressCheckoutDataCache> expressCheckoutDataCacheProvider;

  public ExpressCheckoutV1View_MembersInjector(
      Provider<ExpressCheckoutDataCache> expressCheckoutDataCacheProvider) {
    this.expressCheckoutDataCacheProvider = expressCheckoutDataCacheProvider;
  }

  public static MembersInjector<ExpressCheckoutV1View> create(
      Provider<ExpressCheckoutDataCache> expressCheckoutDataCacheProvider) {
    return new ExpressCheckoutV1View_MembersInjector(expressCheckoutDataCacheProvider);
  }

  @Override
  public void injectMembers(ExpressCheckoutV1View instance) {
    // get() runs on every injection; whether it returns a shared cache depends on the provider's
    // binding.
    injectExpressCheckoutDataCache(instance, expressCheckoutDataCacheProvider.get());
  }

  /**
   * Static so generated code can set the field without an injector instance.
   */
  @InjectedFieldSignature("com.dortatia.android.sections.view.ExpressCheckoutV1View.expressCheckoutDataCache")
  public static void injectExpressCheckoutDataCache(ExpressCheckoutV1View instance,
      ExpressCheckoutDataCache expressCheckoutDataCache) {
    instance.expressCheckoutDataCache = expressCheckoutDataCache;
  }
}
