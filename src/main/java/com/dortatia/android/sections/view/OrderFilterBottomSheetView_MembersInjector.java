/*
 * Fills the analytics field of an OrderFilterBottomSheetView after the view exists. Each
 * injectMembers call takes one instance from the provider and passes it to the static
 * injectAnalytics, which assigns it directly to the view's field.
 */
package com.dortatia.android.sections.view;

import com.dortatia.android.orders.main.OrderFilterBottomSheetAnalytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OrderFilterBottomSheetView_MembersInjector implements MembersInjector<OrderFilterBottomSheetView> {
  private final Provider<OrderFilterBottomSheetAnalytics> analyticsProvider;

  public OrderFilterBottomSheetView_MembersInjector(
      Provider<OrderFilterBottomSheetAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<OrderFilterBottomSheetView> create(
      Provider<OrderFilterBottomSheetAnalytics> analyticsProvider) {
    return new OrderFilterBottomSheetView_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(OrderFilterBottomSheetView instance) {
    // A new get() runs on every injection, so whether two views share one analytics object depends
    // on how the provider is scoped.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.OrderFilterBottomSheetView.analytics")
  public static void injectAnalytics(OrderFilterBottomSheetView instance, OrderFilterBottomSheetAnalytics analytics) {
    // This is a direct field write, so the analytics field must be visible from this package.
    instance.analytics = analytics;
  }
}
