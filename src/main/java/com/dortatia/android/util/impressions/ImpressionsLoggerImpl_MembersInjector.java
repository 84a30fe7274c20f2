/*
 * Dagger-generated members injector that sets the two behavior fields of ImpressionsLoggerImpl
 * from their providers. injectMembers calls get() on each provider once per injection, the
 * viewable behavior first and then the rendered one. The static inject methods write the logger's
 * package-private fields directly, so those fields cannot be made private without changing this
 * class.
 */
package com.dortatia.android.util.impressions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
public final class ImpressionsLoggerImpl_MembersInjector implements MembersInjector<ImpressionsLoggerImpl> {
  /**
   * Supplies the behavior used for every impression type other than RENDERED.
   */
  private final Provider<ImpressionBehavior> viewableImpressionBehaviorProvider;

  private final Provider<ImpressionBehavior> renderedImpressionBehaviorProvider;

  public ImpressionsLoggerImpl_MembersInjector(
      Provider<ImpressionBehavior> viewableImpressionBehaviorProvider,
      Provider<ImpressionBehavior> renderedImpressionBehaviorProvider) {
    this.viewableImpressionBehaviorProvider = viewableImpressionBehaviorProvider;
    this.renderedImpressionBehaviorProvider = renderedImpressionBehaviorProvider;
  }

  public static MembersInjector<ImpressionsLoggerImpl> create(
      Provider<ImpressionBehavior> viewableImpressionBehaviorProvider,
      Provider<ImpressionBehavior> renderedImpressionBehaviorProvider) {
    return new ImpressionsLoggerImpl_MembersInjector(viewableImpressionBehaviorProvider, renderedImpressionBehaviorProvider);
  }

  @Override
  public void injectMembers(ImpressionsLoggerImpl instance) {
    // Each injection takes a fresh get() result, so sharing of behavior instances between loggers
    // depends on the providers' scope.
    injectViewableImpressionBehavior(instance, viewableImpressionBehaviorProvider.get());
    injectRenderedImpressionBehavior(instance, renderedImpressionBehaviorProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.util.impressions.ImpressionsLoggerImpl.viewableImpressionBehavior")
  public static void injectViewableImpressionBehavior(ImpressionsLoggerImpl instance,
      ImpressionBehavior viewableImpressionBehavior) {
    instance.viewableImpressionBehavior = viewableImpressionBehavior;
  }

  @InjectedFieldSignature("com.dortatia.android.util.impressions.ImpressionsLoggerImpl.renderedImpressionBehavior")
  public static void injectRenderedImpressionBehavior(ImpressionsLoggerImpl instance,
      ImpressionBehavior renderedImpressionBehavior) {
    instance.renderedImpressionBehavior = renderedImpressionBehavior;
  }
}
