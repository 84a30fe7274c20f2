/*
 * Fills the two @Inject fields of OrderActionsFrameV1View. Both providers are kept from
 * construction onward. The cancel-reasons cache field receives the Provider itself, so the view
 * resolves the cache later. The analytics field receives a single instance taken from its provider
 * during injectMembers.
 */
package com.dortatia.android.orders.actions;

import com.dortatia.android.orders.cancels.OrderCancelReasonsCache;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
public final class OrderActionsFrameV1View_MembersInjector implements MembersInjector<OrderActionsFrameV1View> {
  private final Provider<OrderCancelReasonsCache> orderCancelReasonsCacheProvider;

  private final Provider<OrderActionsAnalytics> orderAnalyticsProvider;

  public OrderActionsFrameV1View_MembersInjector(
      Provider<OrderCancelReasonsCache> orderCancelReasonsCacheProvider,
      Provider<OrderActionsAnalytics> orderAnalyticsProvider) {
    this.orderCancelReasonsCacheProvider = orderCancelReasonsCacheProvider;
    this.orderAnalyticsProvider = orderAnalyticsProvider;
  }

  public static MembersInjector<OrderActionsFrameV1View> create(
      Provider<OrderCancelReasonsCache> orderCancelReasonsCacheProvider,
      Provider<OrderActionsAnalytics> orderAnalyticsProvider) {
    // Static factory equivalent to the constructor.
    return new OrderActionsFrameV1View_MembersInjector(orderCancelReasonsCacheProvider, orderAnalyticsProvider);
  }

  @Override
  public void injectMembers(OrderActionsFrameV1View instance) {
    // Passes the Provider unchanged; the view calls get() itself when it needs the cache.
    injectOrderCancelReasonsCache(instance, orderCancelReasonsCacheProvider);
    // get() is called once here, so the view keeps this one analytics instance for its lifetime.
    injectOrderAnalytics(instance, orderAnalyticsProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.orders.actions.OrderActionsFrameV1View.orderCancelReasonsCache")
  public static void injectOrderCancelReasonsCache(OrderActionsFrameV1View instance,
      Provider<OrderCancelReasonsCache> orderCancelReasonsCache) {
    // Direct field write; this works because the field is package-private and this class is in the
    // same package.
    instance.orderCancelReasonsCache = orderCancelReasonsCache;
  }

  @InjectedFieldSignature("com.dortatia.android.orders.actions.OrderActionsFrameV1View.orderAnalytics")
  public static void injectOrderAnalytics(OrderActionsFrameV1View instance,
      OrderActionsAnalytics orderAnalytics) {
    instance.orderAnalytics = orderAnalytics;
  }
}
