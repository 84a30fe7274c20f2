/*
 * Dagger members injector that fills the fragment's three injected fields. injectMembers stores
 * the cache provider itself, so the fragment resolves the cache each time it uses it. For the
 * interactor and the device helper it calls get() once and stores the resulting objects. The
 * static inject methods assign the fragment's package-private fields directly, which works because
 * this class is in the same package.
 */
package com.dortatia.android.orders.cancels;

import com.dortatia.android.util.DeviceHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderCancelReasonsFragment_MembersInjector implements MembersInjector<OrderCancelReasonsFragment> {
  private final Provider<OrderCancelReasonsCache> cancelReasonsCacheProvider;

  private final Provider<OrderCancelReasonsFragmentInteractor> orderCancelReasonsFragmentInteractorProvider;

  private final Provider<DeviceHelper> deviceHelperProvider;

  // Parameters come in the order cache, interactor, device helper, and create passes them through
  // in that same order.
  public OrderCancelReasonsFragment_MembersInjector(
      Provider<OrderCancelReasonsCache> cancelReasonsCacheProvider,
      Provider<OrderCancelReasonsFragmentInteractor> orderCancelReasonsFragmentInteractorProvider,
      Provider<DeviceHelper> deviceHelperProvider) {
    this.cancelReasonsCacheProvider = cancelReasonsCacheProvider;
    this.orderCancelReasonsFragmentInteractorProvider = orderCancelReasonsFragmentInteractorProvider;
    this.deviceHelperProvider = deviceHelperProvider;
  }

  public static MembersInjector<OrderCancelReasonsFragment> create(
      Provider<OrderCancelReasonsCache> cancelReasonsCacheProvider,
      Provider<OrderCancelReasonsFragmentInteractor> orderCancelReasonsFragmentInteractorProvider,
      Provider<DeviceHelper> deviceHelperProvider) {
    return new OrderCancelReasonsFragment_MembersInjector(cancelReasonsCacheProvider, orderCancelReasonsFragmentInteractorProvider, deviceHelperProvider);
  }

  @Override
  public void injectMembers(OrderCancelReasonsFragment instance) {
    // The cache field receives its provider unresolved; the other two are resolved here, at
    // injection time, and stay fixed for the fragment's life.
    injectCancelReasonsCache(instance, cancelReasonsCacheProvider);
    injectOrderCancelReasonsFragmentInteractor(instance, orderCancelReasonsFragmentInteractorProvider.get());
    injectDeviceHelper(instance, deviceHelperProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.orders.cancels.OrderCancelReasonsFragment.cancelReasonsCache")
  public static void injectCancelReasonsCache(OrderCancelReasonsFragment instance,
      Provider<OrderCancelReasonsCache> cancelReasonsCache) {
    // Each static method writes exactly one field, and its annotation names that field in full.
    instance.cancelReasonsCache = cancelReasonsCache;
  }

  @InjectedFieldSignature("com.dortatia.android.orders.cancels.OrderCancelReasonsFragment.orderCancelReasonsFragmentInteractor")
  public static void injectOrderCancelReasonsFragmentInteractor(OrderCancelReasonsFragment instance,
      OrderCancelReasonsFragmentInteractor orderCancelReasonsFragmentInteractor) {
    instance.orderCancelReasonsFragmentInteractor = orderCancelReasonsFragmentInteractor;
  }

  @InjectedFieldSignature("com.dortatia.android.orders.cancels.OrderCancelReasonsFragment.deviceHelper")
  public static void injectDeviceHelper(OrderCancelReasonsFragment instance,
      DeviceHelper deviceHelper) {
    instance.deviceHelper = deviceHelper;
  }
}
