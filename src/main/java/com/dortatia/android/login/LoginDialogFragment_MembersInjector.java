/*
 * Fills the four injected fields of a LoginDialogFragment from Dagger providers. The constructor
 * and create only store the providers; nothing is resolved until injectMembers runs. injectMembers
 * pulls one value each from three providers, while the text-strings field receives the provider
 * itself. Each static inject method writes exactly one field, so a single field can be set on its
 * own.
 */
package com.dortatia.android.login;

import com.dortatia.android.network.dto.TextStrings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginDialogFragment_MembersInjector implements MembersInjector<LoginDialogFragment> {
  // Providers are kept unresolved here; each injectMembers call asks them for a value again.
  private final Provider<LoginDialogFragment.FragmentContainer> fragmentContainerProvider;

  private final Provider<LoginViewStrategy> viewStrategyProvider;

  private final Provider<TextStrings> textStringsProvider;

  private final Provider<LoginDialogAnalytics> analyticsProvider;

  public LoginDialogFragment_MembersInjector(
      Provider<LoginDialogFragment.FragmentContainer> fragmentContainerProvider,
      Provider<LoginViewStrategy> viewStrategyProvider, Provider<TextStrings> textStringsProvider,
      Provider<LoginDialogAnalytics> analyticsProvider) {
    this.fragmentContainerProvider = fragmentContainerProvider;
    this.viewStrategyProvider = viewStrategyProvider;
    this.textStringsProvider = textStringsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LoginDialogFragment> create(
      Provider<LoginDialogFragment.FragmentContainer> fragmentContainerProvider,
      Provider<LoginViewStrategy> viewStrategyProvider, Provider<TextStrings> textStringsProvider,
      Provider<LoginDialogAnalytics> analyticsProvider) {
    return new LoginDialogFragment_MembersInjector(fragmentContainerProvider, viewStrategyProvider, textStringsProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(LoginDialogFragment instance) {
    // The four assignments do not depend on one another. The fields are written directly, so they
    // cannot be private in LoginDialogFragment.
    injectFragmentContainer(instance, fragmentContainerProvider.get());
    injectViewStrategy(instance, viewStrategyProvider.get());
    // Passes the provider rather than a value, so the fragment fetches TextStrings whenever it
    // calls get(). When bound to LoginModule.provideTextStrings, each call rereads the settings
    // from preferences.
    injectTextStringsProvider(instance, textStringsProvider);
    injectAnalytics(instance, analyticsProvider.get());
  }

  // The annotation names the field this method writes; the assignment itself has no checks, so a
  // null argument is stored as null.
  @InjectedFieldSignature("com.dortatia.android.login.LoginDialogFragment.fragmentContainer")
  public static void injectFragmentContainer(LoginDialogFragment instance,
      LoginDialogFragment.FragmentContainer fragmentContainer) {
    instance.fragmentContainer = fragmentContainer;
  }

  @InjectedFieldSignature("com.dortatia.android.login.LoginDialogFragment.viewStrategy")
  public static void injectViewStrategy(LoginDialogFragment instance,
      LoginViewStrategy viewStrategy) {
    instance.viewStrategy = viewStrategy;
  }

  @InjectedFieldSignature("com.dortatia.android.login.LoginDialogFragment.textStringsProvider")
  public static void injectTextStringsProvider(LoginDialogFragment instance,
      Provider<TextStrings> textStringsProvider) {
    instance.textStringsProvider = textStringsProvider;
  }

  @InjectedFieldSignature("com.dortatia.android.login.LoginDialogFragment.analytics")
  public static void injectAnalytics(LoginDialogFragment instance, LoginDialogAnalytics analytics) {
    instance.analytics = analytics;
  }
}
