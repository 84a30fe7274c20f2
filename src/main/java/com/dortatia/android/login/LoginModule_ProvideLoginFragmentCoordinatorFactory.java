/*
 * Dagger factory for the login coordinator. Each get() takes the activity, preferences and
 * analytics from their providers and passes them to LoginModule. The factory itself caches
 * nothing; the ActivityScope is only recorded in its metadata.
 */
package com.dortatia.android.login;

import android.app.Activity;

import com.dortatia.android.util.DortatiaPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.dortatia.android.di.activity.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvideLoginFragmentCoordinatorFactory implements Factory<LoginFragmentCoordinator> {
  private final LoginModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<DortatiaPreferences> preferencesProvider;

  private final Provider<LoginDialogAnalytics> analyticsProvider;

  public LoginModule_ProvideLoginFragmentCoordinatorFactory(LoginModule module,
      Provider<Activity> activityProvider, Provider<DortatiaPreferences> preferencesProvider,
      Provider<LoginDialogAnalytics> analyticsProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LoginFragmentCoordinator get() {
    // All three providers are resolved on every call, even when the activity is not a MainActivity
    // and the result is null.
    return provideLoginFragmentCoordinator(module, activityProvider.get(), preferencesProvider.get(), analyticsProvider.get());
  }

  public static LoginModule_ProvideLoginFragmentCoordinatorFactory create(LoginModule module,
      Provider<Activity> activityProvider, Provider<DortatiaPreferences> preferencesProvider,
      Provider<LoginDialogAnalytics> analyticsProvider) {
    return new LoginModule_ProvideLoginFragmentCoordinatorFactory(module, activityProvider, preferencesProvider, analyticsProvider);
  }

  public static LoginFragmentCoordinator provideLoginFragmentCoordinator(LoginModule module,
      Activity activity, DortatiaPreferences preferences, LoginDialogAnalytics analytics) {
    // No null check here, unlike the other module factories, because the provides method is
    // nullable and returns null for any activity other than MainActivity.
    return module.provideLoginFragmentCoordinator(activity, preferences, analytics);
  }
}
