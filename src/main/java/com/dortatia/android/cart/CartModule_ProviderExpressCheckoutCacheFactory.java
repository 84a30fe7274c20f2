/*
 * Provides ExpressCheckoutDataCache for injection by passing the Activity from the injected
 * provider to CartModule.providerExpressCheckoutCache. The factory keeps no instance of its own.
 * Any reuse under the activity scope named in the metadata is left to whatever holds this factory.
 */
package com.dortatia.android.cart;

import android.app.Activity;

import com.dortatia.android.cache.ExpressCheckoutDataCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.dortatia.android.di.activity.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartModule_ProviderExpressCheckoutCacheFactory implements Factory<ExpressCheckoutDataCache> {
  private final CartModule module;

  private final Provider<Activity> activityProvider;

  public CartModule_ProviderExpressCheckoutCacheFactory(CartModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ExpressCheckoutDataCache get() {
    // Each call reads the provider again and asks the module again, so any caching comes from the
    // module, not from here.
    return providerExpressCheckoutCache(module, activityProvider.get());
  }

  public static CartModule_ProviderExpressCheckoutCacheFactory create(CartModule module,
      Provider<Activity> activityProvider) {
    return new CartModule_ProviderExpressCheckoutCacheFactory(module, activityProvider);
  }

  public static ExpressCheckoutDataCache providerExpressCheckoutCache(CartModule instance,
      Activity activity) {
    // If the module returns null, this throws a NullPointerException rather than passing null to
    // the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providerExpressCheckoutCache(activity));
  }
}
