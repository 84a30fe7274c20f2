/*
 * Dagger factory that builds a FragmentContainer through LoginModule, getting the coordinator from
 * its provider on each get().
 */
package com.dortatia.android.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvideFragmentContainerFactory implements Factory<LoginDialogFragment.FragmentContainer> {
  private final LoginModule module;

  private final Provider<LoginFragmentCoordinator> coordinatorProvider;

  public LoginModule_ProvideFragmentContainerFactory(LoginModule module,
      Provider<LoginFragmentCoordinator> coordinatorProvider) {
    this.module = module;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public LoginDialogFragment.FragmentContainer get() {
    // Caches nothing, so each get() returns a new container.
    return provideFragmentContainer(module, coordinatorProvider.get());
  }

  public static LoginModule_ProvideFragmentContainerFactory create(LoginModule module,
      Provider<LoginFragmentCoordinator> coordinatorProvider) {
    return new LoginModule_ProvideFragmentContainerFactory(module, coordinatorProvider);
  }

  public static LoginDialogFragment.FragmentContainer provideFragmentContainer(LoginModule module,
      LoginFragmentCoordinator coordinator) {
    // checkNotNullFromProvides throws if the module returns null, so injected containers are never
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideFragmentContainer(coordinator));
  }
}
