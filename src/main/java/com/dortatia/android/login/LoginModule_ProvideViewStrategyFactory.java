/*
 * Provides a LoginViewStrategy by calling LoginModule.provideViewStrategy. No arguments are
 * passed, so the module alone picks whether the strategy is built for a tablet.
 */
package com.dortatia.android.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger-generated factory with no dependencies. Each get() builds a fresh LoginViewStrategy.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvideViewStrategyFactory implements Factory<LoginViewStrategy> {
  private final LoginModule module;

  public LoginModule_ProvideViewStrategyFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginViewStrategy get() {
    return provideViewStrategy(module);
  }

  public static LoginModule_ProvideViewStrategyFactory create(LoginModule module) {
    return new LoginModule_ProvideViewStrategyFactory(module);
  }

  public static LoginViewStrategy provideViewStrategy(LoginModule instance) {
    // Throws a NullPointerException when the module returns null, so the login dialog never
    // receives a null strategy.
    return Preconditions.checkNotNullFromProvides(instance.provideViewStrategy());
  }
}
