/*
 * Dagger-generated factory for the rendered impression behavior. get() delegates to the static
 * method, which calls the module's provider method on every request. checkNotNullFromProvides
 * rejects a null result with an exception rather than passing it on, so injected fields never
 * receive null from this factory.
 */
package com.dortatia.android.util.impressions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImpressionsModule_ProvideRenderedImpressionBehaviorFactory implements Factory<ImpressionBehavior> {
  private final ImpressionsModule module;

  public ImpressionsModule_ProvideRenderedImpressionBehaviorFactory(ImpressionsModule module) {
    this.module = module;
  }

  @Override
  public ImpressionBehavior get() {
    // No caching happens here, so each call yields whatever the module method returns at that
    // moment.
    return provideRenderedImpressionBehavior(module);
  }

  public static ImpressionsModule_ProvideRenderedImpressionBehaviorFactory create(
      ImpressionsModule module) {
    return new ImpressionsModule_ProvideRenderedImpressionBehaviorFactory(module);
  }

  public static ImpressionBehavior provideRenderedImpressionBehavior(ImpressionsModule instance) {
    // Also callable directly by generated components that skip creating the factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideRenderedImpressionBehavior());
  }
}
