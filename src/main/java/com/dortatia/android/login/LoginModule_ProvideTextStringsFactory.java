/*
 * Provides the login screen's TextStrings. get() takes the current DortatiaPreferences from its
 * provider and passes it to LoginModule.provideTextStrings, and a null result is rejected.
 */
package com.dortatia.android.login;

import com.dortatia.android.network.dto.TextStrings;
import com.dortatia.android.util.DortatiaPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger-generated factory. Unscoped, so each get() reads the text strings from the preferences
 * again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvideTextStringsFactory implements Factory<TextStrings> {
  private final LoginModule module;

  // The provider is asked only inside get(), not at construction, so the preferences are looked up
  // each time strings are requested.
  private final Provider<DortatiaPreferences> preferencesProvider;

  public LoginModule_ProvideTextStringsFactory(LoginModule module,
      Provider<DortatiaPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TextStrings get() {
    return provideTextStrings(module, preferencesProvider.get());
  }

  public static LoginModule_ProvideTextStringsFactory create(LoginModule module,
      Provider<DortatiaPreferences> preferencesProvider) {
    return new LoginModule_ProvideTextStringsFactory(module, preferencesProvider);
  }

  public static TextStrings provideTextStrings(LoginModule module,
      DortatiaPreferences preferences) {
    // A null result from the module throws a NullPointerException here instead of reaching the
    // login code.
    return Preconditions.checkNotNullFromProvides(module.provideTextStrings(preferences));
  }
}
