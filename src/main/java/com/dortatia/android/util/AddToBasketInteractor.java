/*
 * Builds a cart-add request from the chosen size, color, quantity and options and passes it, with
 * the product, gift flag, listener and error delegate, to the cart cache, which performs the add
 * and reports back. The coupon flag is an AtomicBoolean shared with whoever built this object; it
 * is read once per add, so a change made by another holder affects only later adds. notifyCustomer
 * forwards straight to the service with the caller's callback.
 */
package com.dortatia.android.util;

import com.dortatia.android.cache.CartDataCache;
import com.dortatia.android.fragment.listener.CartDataListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.CartAddRequest;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.network.dto.ProductV2;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit.Callback;

/**
 * Helper class for adding products to the shopping cart.
 */
public class AddToBasketInteractor {
    private final CartDataCache cartDataCache;
    /**
     * Owned by the constructor's caller; this class only reads it.
     */
    private final AtomicBoolean couponApplied;
    private final DortatiaClient.DortatiaService dortatiaService;

    public AddToBasketInteractor(CartDataCache cartDataCache,
                                 DortatiaClient.DortatiaService dortatiaService,
                                 AtomicBoolean couponApplied) {
        this.cartDataCache = cartDataCache;
        this.dortatiaService = dortatiaService;
        this.couponApplied = couponApplied;
    }

    public void addToCart(ProductV2 product,
                          String size,
                          String color,
                          int quantity,
                          Map<String, String> options,
                          Boolean isGift,
                          CartDataListener dataListener,
                          ErrorDelegate errorDelegate) {
        // Snapshot of the coupon flag at the moment of the add; flipping it afterwards does not
        // change a request already built.
        CartAddRequest request = new CartAddRequest(size, color, quantity, options, couponApplied.get());
        cartDataCache.addToCart(product, request, isGift, dataListener, errorDelegate);
    }

    public void notifyCustomer(int eventId, Callback<EmptyResponse> listener) {
        dortatiaService.notifyCustomer(eventId, listener);
    }
}
