/*
 * Dagger factory that creates a new OrderCancelReasonsFragmentInteractor from the module on every
 * get; it holds only the module and keeps no result.
 */
package com.dortatia.android.orders;

import com.dortatia.android.orders.cancels.OrderCancelReasonsFragmentInteractor;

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
public final class OrdersModule_ProvideOrderCancelReasonsFragmentInteractorFactory implements Factory<OrderCancelReasonsFragmentInteractor> {
  private final OrdersModule module;

  public OrdersModule_ProvideOrderCancelReasonsFragmentInteractorFactory(OrdersModule module) {
    this.module = module;
  }

  @Override
  public OrderCancelReasonsFragmentInteractor get() {
    // get and the static method share one path, so both apply the same null check.
    return provideOrderCancelReasonsFragmentInteractor(module);
  }

  public static OrdersModule_ProvideOrderCancelReasonsFragmentInteractorFactory create(
      OrdersModule module) {
    return new OrdersModule_ProvideOrderCancelReasonsFragmentInteractorFactory(module);
  }

  public static OrderCancelReasonsFragmentInteractor provideOrderCancelReasonsFragmentInteractor(
      OrdersModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so a null never reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderCancelReasonsFragmentInteractor());
  }
}
