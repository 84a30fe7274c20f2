/*
 * Gson model for one address-verification suggestion, with a nested FormattedAddress that can be
 * filled by Gson or built by hand from an org.json JSONObject, and then turned into a CartAddress.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;
import com.dortatia.android.util.ErrorHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressSuggestion implements Serializable{

	@SerializedName("containsMultipleAddresses")
	boolean containsMultipleAddresses;

	@SerializedName("suggestedAddress")
	String suggestedAddress;

	/**
	 * Unannotated, so it comes from the JSON key "score" under Gson's default naming, defaulting
	 * to 0 when absent.
	 */
	int score;

	@SerializedName("isCompleteAddress")
	boolean isCompleteAddress;

	@SerializedName("formattedAddress")
	FormattedAddress formattedAddress;

	public FormattedAddress getFormattedAddress() {
		return formattedAddress;
	}

	public String getSuggestedAddress() {
		return suggestedAddress;
	}

	public boolean isCompleteAddress() {
		return isCompleteAddress;
	}

	public boolean isContainsMultipleAddresses() {
		return containsMultipleAddresses;
	}

	public int getScore() {
		return score;
	}

	public static class FormattedAddress implements Serializable {
		public FormattedAddress() {
		}

		/**
		 * getString throws on an absent key, so parsing stops at the first missing required key
		 * and the exception is only logged; fields set before it keep their values and the rest
		 * stay null. For example, with no "city" key, street, street2 and street3 are set while
		 * city through dpvStatus stay null. street2 and street3 use optString with a null
		 * fallback, so their absence never stops parsing.
		 */
		public FormattedAddress(JSONObject json) {
			try {
				this.street = json.getString("street");
				this.street2 = json.optString("street2", null);
				this.street3 = json.optString("street3", null);
				this.city = json.getString("city");
				this.region = json.getString("region");
				this.country = json.getString("country");
				this.postcode = json.getString("postcode");
				this.dpvStatus = json.getString("DPVStatus");
			} catch (JSONException e) {
				ErrorHelper.log(e);
			}
		}

		String street;
		String street2;
		String street3;
		String city;
		String region;
		String country;
		String postcode;

		/**
		 * The JSON key is upper-case, both here for Gson and in the JSONObject constructor above.
		 */
		@SerializedName("DPVStatus")
		String dpvStatus;

		public String getStreet() {
			return street;
		}

		public String getStreet2() {
			return street2;
		}

		public String getStreet3() { return street3; }

		public String getCity() {
			return city;
		}

		public String getRegion() {
			return region;
		}

		public String getCountry() {
			return country;
		}

		public String getPostcode() {
			return postcode;
		}

		public String getDpvStatus() {
			return dpvStatus;
		}

		/**
		 * Copies six fields; street3 and dpvStatus are not carried into the CartAddress.
		 */
		public CartAddress toCartAddress() {
			CartAddress result = new CartAddress();
			result.street = this.street;
			result.street2 = this.street2;
			result.city = this.city;
			result.region = this.region;
			result.postcode = this.postcode;
			result.country = this.country;
			return result;
		}
	}
}
