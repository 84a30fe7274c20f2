/*
 * Callback that delivers a loaded cart response to its listener.
 */
package com.dortatia.android.fragment.listener;

import com.dortatia.android.network.dto.CartResponse;

public interface CartDataListener {
    public void deliverCartData(final CartResponse cart);
}
