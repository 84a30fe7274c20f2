/*
 * Dagger factory that supplies an AddAddressRequestCache by calling the module's
 * providerAddressRequestCache with the Activity taken from its provider. The activity-scope
 * annotation is recorded only as metadata; this class itself keeps no cache and consults the
 * module again on every get().
 */
package com.dortatia.android.sections.di;

import android.app.Activity;

import com.dortatia.android.cache.AddAddressRequestCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.dortatia.android.di.activity.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class AddressFormModule_ProviderAddressRequestCacheFactory implements Factory<AddAddressRequestCache> {
  private final AddressFormModule module;

  private final Provider<Activity> activityProvider;

  public AddressFormModule_ProviderAddressRequestCacheFactory(AddressFormModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public AddAddressRequestCache get() {
    return providerAddressRequestCache(module, activityProvider.get());
  }

  public static AddressFormModule_ProviderAddressRequestCacheFactory create(
      AddressFormModule module, Provider<Activity> activityProvider) {
    return new AddressFormModule_ProviderAddressRequestCacheFactory(module, activityProvider);
  }

  public static AddAddressRequestCache providerAddressRequestCache(AddressFormModule instance,
      Activity activity) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null cache never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providerAddressRequestCache(activity));
  }
}
