/*
 * Dagger MembersInjector that sets PDPBottomSheetView's package-private clickStreamBehavior field
 * from a Provider; it is the path behind the inject call in onAttach. Both injectMembers and the
 * static injectClickStreamBehavior write the field directly, with no check for null.
 */
package com.dortatia.android.pdp;

import com.dortatia.android.util.analytics.ClickStreamBehavior;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PDPBottomSheetView_MembersInjector implements MembersInjector<PDPBottomSheetView> {
  private final Provider<ClickStreamBehavior> clickStreamBehaviorProvider;

  public PDPBottomSheetView_MembersInjector(
      Provider<ClickStreamBehavior> clickStreamBehaviorProvider) {
    this.clickStreamBehaviorProvider = clickStreamBehaviorProvider;
  }

  public static MembersInjector<PDPBottomSheetView> create(
      Provider<ClickStreamBehavior> clickStreamBehaviorProvider) {
    return new PDPBottomSheetView_MembersInjector(clickStreamBehaviorProvider);
  }

  @Override
  public void injectMembers(PDPBottomSheetView instance) {
    // Asks the provider for a value on each call, so whether attaches share one
    // ClickStreamBehavior depends on how the provider is bound.
    injectClickStreamBehavior(instance, clickStreamBehaviorProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.pdp.PDPBottomSheetView.clickStreamBehavior")
  public static void injectClickStreamBehavior(PDPBottomSheetView instance,
      ClickStreamBehavior clickStreamBehavior) {
    instance.clickStreamBehavior = clickStreamBehavior;
  }
}
