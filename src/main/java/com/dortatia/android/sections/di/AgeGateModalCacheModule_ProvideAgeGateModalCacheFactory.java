/*
 * Dagger factory that obtains an AgeVerificationModalCache by passing the current Activity, read
 * from its provider, to the module's provideAgeGateModalCache. The activity-scope annotation is
 * metadata only; this factory stores no cache of its own and calls the module anew each time get()
 * runs.
 */
package com.dortatia.android.sections.di;

import android.app.Activity;

import com.dortatia.android.cache.AgeVerificationModalCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.dortatia.android.di.activity.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class AgeGateModalCacheModule_ProvideAgeGateModalCacheFactory implements Factory<AgeVerificationModalCache> {
  private final AgeGateModalCacheModule module;

  private final Provider<Activity> activityProvider;

  public AgeGateModalCacheModule_ProvideAgeGateModalCacheFactory(AgeGateModalCacheModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public AgeVerificationModalCache get() {
    return provideAgeGateModalCache(module, activityProvider.get());
  }

  public static AgeGateModalCacheModule_ProvideAgeGateModalCacheFactory create(
      AgeGateModalCacheModule module, Provider<Activity> activityProvider) {
    return new AgeGateModalCacheModule_ProvideAgeGateModalCacheFactory(module, activityProvider);
  }

  public static AgeVerificationModalCache provideAgeGateModalCache(
      AgeGateModalCacheModule instance, Activity activity) {
    // A null result from the module method makes checkNotNullFromProvides throw
    // NullPointerException, so code that injects the cache never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideAgeGateModalCache(activity));
  }
}
