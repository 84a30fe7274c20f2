/*
 * Dagger factory for the cancel-reasons cache: each get asks the Activity provider for the current
 * Activity and passes it to the module method. The factory stores no result; its scope metadata
 * names ActivityScope.
 */
package com.dortatia.android.orders;

import android.app.Activity;

import com.dortatia.android.orders.cancels.OrderCancelReasonsCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.dortatia.android.di.activity.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class OrdersModule_ProvideOrderCancelCacheFactory implements Factory<OrderCancelReasonsCache> {
  private final OrdersModule module;

  private final Provider<Activity> activityProvider;

  public OrdersModule_ProvideOrderCancelCacheFactory(OrdersModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public OrderCancelReasonsCache get() {
    // The Activity is fetched on every call, not once when the factory is built.
    return provideOrderCancelCache(module, activityProvider.get());
  }

  public static OrdersModule_ProvideOrderCancelCacheFactory create(OrdersModule module,
      Provider<Activity> activityProvider) {
    return new OrdersModule_ProvideOrderCancelCacheFactory(module, activityProvider);
  }

  public static OrderCancelReasonsCache provideOrderCancelCache(OrdersModule instance,
      Activity activity) {
    // A null from the module method fails here with an exception and never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderCancelCache(activity));
  }
}
