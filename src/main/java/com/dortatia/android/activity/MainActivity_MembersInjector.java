/*
 * Sets the two injected fields of a MainActivity from providers supplied at construction. create
 * builds the injector, and each injectMembers call pulls one value from each provider at that
 * moment and hands it to the matching static helper: the login coordinator first, then the SDK
 * initializer. The static helpers can also be called directly with ready-made values. They assign
 * the fields straight on the instance, so those fields must be visible from this package.
 */
package com.dortatia.android.activity;

import com.dortatia.android.login.LoginFragmentCoordinator;
import com.dortatia.android.util.FacebookHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<LoginFragmentCoordinator> loginFragmentCoordinatorProvider;

  private final Provider<FacebookHelper.FacebookSDKInitializer> facebookHelperProvider;

  public MainActivity_MembersInjector(
      Provider<LoginFragmentCoordinator> loginFragmentCoordinatorProvider,
      Provider<FacebookHelper.FacebookSDKInitializer> facebookHelperProvider) {
    this.loginFragmentCoordinatorProvider = loginFragmentCoordinatorProvider;
    this.facebookHelperProvider = facebookHelperProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<LoginFragmentCoordinator> loginFragmentCoordinatorProvider,
      Provider<FacebookHelper.FacebookSDKInitializer> facebookHelperProvider) {
    return new MainActivity_MembersInjector(loginFragmentCoordinatorProvider, facebookHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Values come from the providers on every call, so injecting two activities asks each provider
    // twice; whether they return the same object depends on how the provider was bound.
    injectLoginFragmentCoordinator(instance, loginFragmentCoordinatorProvider.get());
    injectFacebookHelper(instance, facebookHelperProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.activity.MainActivity.loginFragmentCoordinator")
  public static void injectLoginFragmentCoordinator(MainActivity instance,
      LoginFragmentCoordinator loginFragmentCoordinator) {
    instance.loginFragmentCoordinator = loginFragmentCoordinator;
  }

  @InjectedFieldSignature("com.dortatia.android.activity.MainActivity.facebookHelper")
  public static void injectFacebookHelper(MainActivity instance,
      FacebookHelper.FacebookSDKInitializer facebookHelper) {
    instance.facebookHelper = facebookHelper;
  }
}
