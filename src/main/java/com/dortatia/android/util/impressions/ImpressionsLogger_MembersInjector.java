/*
 * Dagger members injector that sets the impressionBehavior field of an ImpressionsLogger.
 * injectMembers asks the provider for a value on each call, so whether instances are shared
 * depends on the provider's binding. The static injectImpressionBehavior lets callers assign a
 * value they already hold.
 */
package com.dortatia.android.util.impressions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImpressionsLogger_MembersInjector implements MembersInjector<ImpressionsLogger> {
  private final Provider<ImpressionBehavior> impressionBehaviorProvider;

  public ImpressionsLogger_MembersInjector(Provider<ImpressionBehavior> impressionBehaviorProvider) {
    this.impressionBehaviorProvider = impressionBehaviorProvider;
  }

  public static MembersInjector<ImpressionsLogger> create(
      Provider<ImpressionBehavior> impressionBehaviorProvider) {
    return new ImpressionsLogger_MembersInjector(impressionBehaviorProvider);
  }

  @Override
  public void injectMembers(ImpressionsLogger instance) {
    injectImpressionBehavior(instance, impressionBehaviorProvider.get());
  }

  public static void injectImpressionBehavior(ImpressionsLogger instance,
      ImpressionBehavior impressionBehavior) {
    // This is a direct field write, so the field must stay visible within this package.
    instance.impressionBehavior = impressionBehavior;
  }
}
