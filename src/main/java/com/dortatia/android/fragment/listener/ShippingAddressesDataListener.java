/*
 * Callback that delivers a shipping address response to its listener.
 */
package com.dortatia.android.fragment.listener;

import com.dortatia.android.network.dto.AddressResponse;

public interface ShippingAddressesDataListener {
    public void deliverShippingAddressesData(final AddressResponse addressResponse);
}
