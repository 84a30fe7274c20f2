/*
 * Dagger factory for FacebookHelper.FacebookSDKInitializer. AppModule builds a new
 * FacebookInitializer per call and no scope is set, so every get() yields a distinct initializer
 * object.
 */
package com.dortatia.android.di.modules;

import com.dortatia.android.util.FacebookHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFacebookSDKInitializerFactory implements Factory<FacebookHelper.FacebookSDKInitializer> {
  private final AppModule module;

  public AppModule_ProvideFacebookSDKInitializerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FacebookHelper.FacebookSDKInitializer get() {
    return provideFacebookSDKInitializer(module);
  }

  public static AppModule_ProvideFacebookSDKInitializerFactory create(AppModule module) {
    return new AppModule_ProvideFacebookSDKInitializerFactory(module);
  }

  // A new module call is made on each invocation, and a null result is rejected with a
  // NullPointerException.
  public static FacebookHelper.FacebookSDKInitializer provideFacebookSDKInitializer(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFacebookSDKInitializer());
  }
}
