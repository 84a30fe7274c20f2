/*
 * Gson model for the address-verification response: an outer response object holds
 * address_response, which carries a service id, a status and a list of AddressSuggestion entries.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddressVerificationResponse extends BaseResponse {

	Response response;

	public Response getResponse() {
		return response;
	}

	/**
	 * Returns null when the body had no response object, so callers must check before reading
	 * suggestions.
	 */
	public AddressResponse getAddressResponse() {
		if (response != null) {
			return response.getAddressResponse();
		} else {
			return null;
		}
	}

	/**
	 * Response Object Containing {@link AddressResponse} Data
	 */
	public static class Response implements Serializable {
		@SerializedName("address_response")
		AddressResponse addressResponse;

		public AddressResponse getAddressResponse() {
			return addressResponse;
		}
	}

	/**
	 * Attributes Returned by the Address Verification service
	 */
	public static class AddressResponse implements Serializable {
		@SerializedName("addressValidationServiceId")
		String addressValidationServiceId;
		@SerializedName("addressSuggestions")
		List<AddressSuggestion> addressSuggestions;

		/**
		 * Unannotated, so read from the JSON key "status" under Gson's default naming.
		 */
		String status;

		public String getAddressValidationServiceId() {
			return addressValidationServiceId;
		}

		public String getStatus() {
			return status;
		}

		public List<AddressSuggestion> getAddressSuggestions() {
            return addressSuggestions;
        }
	}


}
