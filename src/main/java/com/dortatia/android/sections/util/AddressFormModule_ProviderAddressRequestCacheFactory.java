/*
 * Supplies an AddAddressRequestCache by calling the module's providerAddressRequestCache with the
 * current Activity. Each get() call asks the module again and fetches the Activity from its
 * provider at that moment. The static create and providerAddressRequestCache methods let callers
 * build the factory or run the provision directly. A null result from the module is rejected
 * instead of being passed on.
 */
package com.dortatia.android.sections.util;

import android.app.Activity;

import com.dortatia.android.cache.AddAddressRequestCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata ties the binding to ActivityScope. This class itself keeps no cached
 * instance.
 */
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
    // The Activity is fetched only when get() runs, not when the factory is constructed.
    return providerAddressRequestCache(module, activityProvider.get());
  }

  public static AddressFormModule_ProviderAddressRequestCacheFactory create(AddressFormModule module,
      Provider<Activity> activityProvider) {
    return new AddressFormModule_ProviderAddressRequestCacheFactory(module, activityProvider);
  }

  public static AddAddressRequestCache providerAddressRequestCache(AddressFormModule instance,
      Activity activity) {
    // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
    // null cache.
    return Preconditions.checkNotNullFromProvides(instance.providerAddressRequestCache(activity));
  }
}
