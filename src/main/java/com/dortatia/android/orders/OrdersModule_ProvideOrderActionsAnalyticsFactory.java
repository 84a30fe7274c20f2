/*
 * Dagger factory that produces OrderActionsAnalytics by calling the module's provider method on
 * each get. The scope metadata is empty and nothing is cached, so every call yields a new object.
 */
package com.dortatia.android.orders;

import com.dortatia.android.orders.actions.OrderActionsAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class OrdersModule_ProvideOrderActionsAnalyticsFactory implements Factory<OrderActionsAnalytics> {
  // The one module instance is reused for every get; the factory keeps no other state.
  private final OrdersModule module;

  public OrdersModule_ProvideOrderActionsAnalyticsFactory(OrdersModule module) {
    this.module = module;
  }

  @Override
  public OrderActionsAnalytics get() {
    return provideOrderActionsAnalytics(module);
  }

  public static OrdersModule_ProvideOrderActionsAnalyticsFactory create(OrdersModule module) {
    return new OrdersModule_ProvideOrderActionsAnalyticsFactory(module);
  }

  public static OrderActionsAnalytics provideOrderActionsAnalytics(OrdersModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderActionsAnalytics());
  }
}
