/*
 * Dagger factory that builds an ImpressionBehavior by calling provideImpressionBehavior on the
 * held ImpressionsModule, with no caching between get() calls. The static proxy method throws
 * NullPointerException with the given message if the module returns null.
 */
package com.dortatia.android.util.impressions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImpressionsModule_ProvideImpressionBehaviorFactory implements Factory<ImpressionBehavior> {
  private final ImpressionsModule module;

  public ImpressionsModule_ProvideImpressionBehaviorFactory(ImpressionsModule module) {
    this.module = module;
  }

  @Override
  public ImpressionBehavior get() {
    return proxyProvideImpressionBehavior(module);
  }

  public static ImpressionsModule_ProvideImpressionBehaviorFactory create(ImpressionsModule module) {
    return new ImpressionsModule_ProvideImpressionBehaviorFactory(module);
  }

  public static ImpressionBehavior proxyProvideImpressionBehavior(ImpressionsModule instance) {
    return Preconditions.checkNotNull(instance.provideImpressionBehavior(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
