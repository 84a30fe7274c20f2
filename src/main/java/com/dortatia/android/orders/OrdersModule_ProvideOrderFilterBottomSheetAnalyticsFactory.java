/*
 * Dagger factory that produces OrderFilterBottomSheetAnalytics from the module on every get, each
 * time with a fresh analytics adapter, since nothing is cached here.
 */
package com.dortatia.android.orders;

import com.dortatia.android.orders.main.OrderFilterBottomSheetAnalytics;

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
public final class OrdersModule_ProvideOrderFilterBottomSheetAnalyticsFactory implements Factory<OrderFilterBottomSheetAnalytics> {
  private final OrdersModule module;

  public OrdersModule_ProvideOrderFilterBottomSheetAnalyticsFactory(OrdersModule module) {
    this.module = module;
  }

  @Override
  public OrderFilterBottomSheetAnalytics get() {
    // Goes through the static method, so instance and static calls share the same null check.
    return provideOrderFilterBottomSheetAnalytics(module);
  }

  public static OrdersModule_ProvideOrderFilterBottomSheetAnalyticsFactory create(
      OrdersModule module) {
    return new OrdersModule_ProvideOrderFilterBottomSheetAnalyticsFactory(module);
  }

  public static OrderFilterBottomSheetAnalytics provideOrderFilterBottomSheetAnalytics(
      OrdersModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so callers never see a null.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderFilterBottomSheetAnalytics());
  }
}
