/*
 * Holds one AddAddressRequest in memory. Reads return null until an update and again after clear,
 * and each update replaces the previous request.
 */
package com.dortatia.android.cache;

import com.dortatia.android.network.dto.AddAddressRequest;

public class AddAddressRequestCache {

    AddAddressRequest addAddressRequest;

    public AddAddressRequest getAddAddressRequest() {
        return addAddressRequest;
    }

    public void updateAddAddressRequestData(AddAddressRequest addAddressRequestData) {
        addAddressRequest = addAddressRequestData;
    }

    public void clearAddAddressRequest() {
        addAddressRequest = null;
    }
}
