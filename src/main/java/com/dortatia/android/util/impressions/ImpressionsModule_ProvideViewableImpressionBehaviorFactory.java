/*
 * Supplies an ImpressionBehavior for injection by calling the module's
 * provideViewableImpressionBehavior on every get, with no caching in this class. The static create
 * and provideViewableImpressionBehavior methods let callers build a factory or get a value
 * directly. The provide path rejects a null result from the module through
 * Preconditions.checkNotNullFromProvides.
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
public final class ImpressionsModule_ProvideViewableImpressionBehaviorFactory implements Factory<ImpressionBehavior> {
  private final ImpressionsModule module;

  public ImpressionsModule_ProvideViewableImpressionBehaviorFactory(ImpressionsModule module) {
    this.module = module;
  }

  @Override
  public ImpressionBehavior get() {
    return provideViewableImpressionBehavior(module);
  }

  public static ImpressionsModule_ProvideViewableImpressionBehaviorFactory create(
      ImpressionsModule module) {
    return new ImpressionsModule_ProvideViewableImpressionBehaviorFactory(module);
  }

  public static ImpressionBehavior provideViewableImpressionBehavior(ImpressionsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewableImpressionBehavior());
  }
}
