/*
 * Callback through which a listener receives the result of adding an address.
 */
package com.dortatia.android.fragment.listener;

import com.dortatia.android.network.dto.AddAddressResponse;

public interface AddAddressResponseListener {
    public void deliverAddAddressResponse(final AddAddressResponse response);
}
