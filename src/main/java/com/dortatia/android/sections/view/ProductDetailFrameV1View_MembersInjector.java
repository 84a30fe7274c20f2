/*
 * Fills the analytics, button converter and age-verification modal cache fields of a
 * ProductDetailFrameV1View for Dagger. The three providers are held from construction. Each
 * injectMembers call pulls one value from every provider and hands it to the matching static
 * setter, which writes straight into the view's field, so those fields must be reachable from this
 * package.
 */
package com.dortatia.android.sections.view;

import com.dortatia.android.cache.AgeVerificationModalCache;
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter;
import com.dortatia.android.sections.ProductDetailFrameAnalytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ProductDetailFrameV1View_MembersInjector implements MembersInjector<ProductDetailFrameV1View> {
  /**
   * Each provider is asked for a value on every injectMembers call, so whether views share one
   * instance depends on how the type is bound, not on this class.
   */
  private final Provider<ProductDetailFrameAnalytics> analyticsProvider;

  private final Provider<ButtonDTOWrapperToModelConverter> buttonConverterProvider;

  private final Provider<AgeVerificationModalCache> ageVerificationModalCacheProvider;

  public ProductDetailFrameV1View_MembersInjector(
      Provider<ProductDetailFrameAnalytics> analyticsProvider,
      Provider<ButtonDTOWrapperToModelConverter> buttonConverterProvider,
      Provider<AgeVerificationModalCache> ageVerificationModalCacheProvider) {
    this.analyticsProvider = analyticsProvider;
    this.buttonConverterProvider = buttonConverterProvider;
    this.ageVerificationModalCacheProvider = ageVerificationModalCacheProvider;
  }

  /**
   * Factory used in place of the constructor; it only wraps the three providers and fetches
   * nothing until injectMembers runs.
   */
  public static MembersInjector<ProductDetailFrameV1View> create(
      Provider<ProductDetailFrameAnalytics> analyticsProvider,
      Provider<ButtonDTOWrapperToModelConverter> buttonConverterProvider,
      Provider<AgeVerificationModalCache> ageVerificationModalCacheProvider) {
    return new ProductDetailFrameV1View_MembersInjector(analyticsProvider, buttonConverterProvider, ageVerificationModalCacheProvider);
  }

  @Override
  public void injectMembers(ProductDetailFrameV1View instance) {
    // Fields are set in order: analytics, button converter, then modal cache. A provider that
    // throws leaves the later fields unset.
    injectAnalytics(instance, analyticsProvider.get());
    injectButtonConverter(instance, buttonConverterProvider.get());
    injectAgeVerificationModalCache(instance, ageVerificationModalCacheProvider.get());
  }

  /**
   * Static so a single field can be assigned without a whole injector; the annotation records
   * which field this writes.
   */
  @InjectedFieldSignature("com.dortatia.android.sections.view.ProductDetailFrameV1View.analytics")
  public static void injectAnalytics(ProductDetailFrameV1View instance,
      ProductDetailFrameAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.ProductDetailFrameV1View.buttonConverter")
  public static void injectButtonConverter(ProductDetailFrameV1View instance,
      ButtonDTOWrapperToModelConverter buttonConverter) {
    instance.buttonConverter = buttonConverter;
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.ProductDetailFrameV1View.ageVerificationModalCache")
  public static void injectAgeVerificationModalCache(ProductDetailFrameV1View instance,
      AgeVerificationModalCache ageVerificationModalCache) {
    instance.ageVerificationModalCache = ageVerificationModalCache;
  }
}
