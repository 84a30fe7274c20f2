/*
 * Sets the clickStreamBehavior field of a SectionsFragmentCommon from a Dagger Provider, calling
 * the provider's get() once per injectMembers call.
 */
package com.dortatia.android.fragment;

import com.dortatia.android.util.analytics.ClickStreamBehavior;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SectionsFragmentCommon_MembersInjector implements MembersInjector<SectionsFragmentCommon> {
  private final Provider<ClickStreamBehavior> clickStreamBehaviorProvider;

  public SectionsFragmentCommon_MembersInjector(
      Provider<ClickStreamBehavior> clickStreamBehaviorProvider) {
    this.clickStreamBehaviorProvider = clickStreamBehaviorProvider;
  }

  public static MembersInjector<SectionsFragmentCommon> create(
      Provider<ClickStreamBehavior> clickStreamBehaviorProvider) {
    return new SectionsFragmentCommon_MembersInjector(clickStreamBehaviorProvider);
  }

  @Override
  public void injectMembers(SectionsFragmentCommon instance) {
    // Each injection asks the provider for a value at that moment and does not cache it in this
    // injector.
    injectClickStreamBehavior(instance, clickStreamBehaviorProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.fragment.SectionsFragmentCommon.clickStreamBehavior")
  public static void injectClickStreamBehavior(SectionsFragmentCommon instance,
      ClickStreamBehavior clickStreamBehavior) {
    // The field is written directly, so it must be at least package-visible. A null instance
    // throws NullPointerException here.
    instance.clickStreamBehavior = clickStreamBehavior;
  }
}
