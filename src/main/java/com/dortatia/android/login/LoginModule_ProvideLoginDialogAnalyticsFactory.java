/*
 * Dagger factory for LoginDialogAnalytics that delegates to LoginModule and caches nothing, so
 * each get() yields a new instance with its own adapter.
 */
package com.dortatia.android.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvideLoginDialogAnalyticsFactory implements Factory<LoginDialogAnalytics> {
  private final LoginModule module;

  public LoginModule_ProvideLoginDialogAnalyticsFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginDialogAnalytics get() {
    return provideLoginDialogAnalytics(module);
  }

  public static LoginModule_ProvideLoginDialogAnalyticsFactory create(LoginModule module) {
    return new LoginModule_ProvideLoginDialogAnalyticsFactory(module);
  }

  public static LoginDialogAnalytics provideLoginDialogAnalytics(LoginModule module) {
    // Throws if the module returns null, so consumers can rely on a non-null value.
    return Preconditions.checkNotNullFromProvides(module.provideLoginDialogAnalytics());
  }
}
