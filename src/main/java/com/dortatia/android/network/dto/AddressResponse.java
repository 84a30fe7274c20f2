/*
 * Wraps an address-list response and keeps callers safe from a missing response object by falling
 * back to an empty list and to false.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class AddressResponse extends BaseResponse {

    private Response response;

    /**
     * Only a missing response is covered; if response exists but has no addresses key, the inner
     * getter returns null.
     */
    public List<AddedAddress> getAddresses() {
        return response != null ? response.getAddresses() : Collections.emptyList();
    }

    public Boolean getShouldUseNewForm() {
        return response != null ? response.getShouldUseNewForm() : false;
    }

    /**
     * Response Object Containing Addresses
     */
    public static class Response implements Serializable {

        List<AddedAddress> addresses;

        boolean shouldUseNewForm;

        public List<AddedAddress> getAddresses() {
            return addresses;
        }

        public Boolean getShouldUseNewForm() {
            return shouldUseNewForm;
        }
    }

}
