/*
 * Dagger-generated injector that fills the buttonConverter and analytics fields of
 * GiftCardFrameV2View. An instance keeps one provider for each field. injectMembers takes a value
 * from each provider and assigns it through the static inject methods, which can also be called
 * directly with a value that is already built.
 */
package com.dortatia.android.sections.view;

import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter;
import com.dortatia.android.sections.ProductDetailFrameAnalytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GiftCardFrameV2View_MembersInjector implements MembersInjector<GiftCardFrameV2View> {
  private final Provider<ButtonDTOWrapperToModelConverter> buttonConverterProvider;

  private final Provider<ProductDetailFrameAnalytics> analyticsProvider;

  public GiftCardFrameV2View_MembersInjector(
      Provider<ButtonDTOWrapperToModelConverter> buttonConverterProvider,
      Provider<ProductDetailFrameAnalytics> analyticsProvider) {
    this.buttonConverterProvider = buttonConverterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<GiftCardFrameV2View> create(
      Provider<ButtonDTOWrapperToModelConverter> buttonConverterProvider,
      Provider<ProductDetailFrameAnalytics> analyticsProvider) {
    return new GiftCardFrameV2View_MembersInjector(buttonConverterProvider, analyticsProvider);}

  @Override
  public void injectMembers(GiftCardFrameV2View instance) {
    // Assigns the converter first and the analytics second; each get() call obtains a value
    // according to that provider's own binding.
    injectButtonConverter(instance, buttonConverterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field that this method writes.
   */
  @InjectedFieldSignature("com.dortatia.android.sections.view.GiftCardFrameV2View.buttonConverter")
  public static void injectButtonConverter(GiftCardFrameV2View instance,
      ButtonDTOWrapperToModelConverter buttonConverter) {
    instance.buttonConverter = buttonConverter;
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.GiftCardFrameV2View.analytics")
  public static void injectAnalytics(GiftCardFrameV2View instance,
      ProductDetailFrameAnalytics analytics) {
    instance.analytics = analytics;
  }
}
