/*
 * Dagger factory for the interactor. create hands out one shared factory, held in a nested holder
 * class that the JVM initializes on first use. get and newInstance build a new interactor on every
 * call, since no scope is declared.
 */
package com.dortatia.android.orders.cancels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderCancelReasonsFragmentInteractor_Factory implements Factory<OrderCancelReasonsFragmentInteractor> {
  @Override
  public OrderCancelReasonsFragmentInteractor get() {
    return newInstance();
  }

  public static OrderCancelReasonsFragmentInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderCancelReasonsFragmentInteractor newInstance() {
    return new OrderCancelReasonsFragmentInteractor();
  }

  private static final class InstanceHolder {
    private static final OrderCancelReasonsFragmentInteractor_Factory INSTANCE = new OrderCancelReasonsFragmentInteractor_Factory();
  }
}
