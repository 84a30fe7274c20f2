/*
 * Callback contract that hands an address verification response to its listener.
 */
package com.dortatia.android.fragment.listener;

import com.dortatia.android.network.dto.AddressVerificationResponse;

public interface AddressVerificationResponseListener {
    public void deliverAddressVerificationResponse(final AddressVerificationResponse response);
}
