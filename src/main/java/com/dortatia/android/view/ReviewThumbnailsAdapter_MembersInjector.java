/*
 * Dagger-generated injector that fills the clickStreamBehavior field of ReviewThumbnailsAdapter.
 * injectMembers takes one value from the provider per call and hands it to the static setter,
 * which writes the field directly.
 */
package com.dortatia.android.view;

import com.dortatia.android.util.analytics.ClickStreamBehavior;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ReviewThumbnailsAdapter_MembersInjector implements MembersInjector<ReviewThumbnailsAdapter> {
  private final Provider<ClickStreamBehavior> clickStreamBehaviorProvider;

  public ReviewThumbnailsAdapter_MembersInjector(Provider<ClickStreamBehavior> clickStreamBehaviorProvider) {
    this.clickStreamBehaviorProvider = clickStreamBehaviorProvider;
  }

  public static MembersInjector<ReviewThumbnailsAdapter> create(
      Provider<ClickStreamBehavior> clickStreamBehaviorProvider) {
    return new ReviewThumbnailsAdapter_MembersInjector(clickStreamBehaviorProvider);
  }

  @Override
  public void injectMembers(ReviewThumbnailsAdapter instance) {
    // Calls get on every injection, so the provider's scope decides whether adapters share one
    // value.
    injectClickStreamBehavior(instance, clickStreamBehaviorProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.view.ReviewThumbnailsAdapter.clickStreamBehavior")
  public static void injectClickStreamBehavior(ReviewThumbnailsAdapter instance,
      ClickStreamBehavior clickStreamBehavior) {
    // A direct field write, which requires the field to be visible to this class in the same
    // package.
    instance.clickStreamBehavior = clickStreamBehavior;
  }
}
