/*
 * Copies address fields between Android Bundles and the cart-address, add-address and verification
 * DTOs, always through the string key constants below, so a bundle written by one method can be
 * read back by another. Street2 and street3 are written only when non-empty, so readers see null
 * rather than an empty string. It also maps the server's status strings for verification results
 * and address suggestions to enums, and renders a bundle as text.
 */
package com.dortatia.android.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.dortatia.android.network.dto.AddAddressRequest;
import com.dortatia.android.network.dto.AddressSuggestion;
import com.dortatia.android.network.dto.AddressVerificationRequest;
import com.dortatia.android.network.dto.AddressVerificationResponse;
import com.dortatia.android.network.dto.CartAddress;

/*
 * Provides helper methods for converting addresses between bundles, cart addresses,
 * address suggestions and address requests.
 */
public class AddressHelper {

    /**
     * Bundle keys shared by every put and build method; renaming one breaks reading bundles
     * written with the old key.
     */
    public static final String FNAME = "first_name";
    public static final String LNAME = "last_name";
    public static final String STREET1 = "street1";
    public static final String STREET2 = "street2";
    public static final String STREET3 = "street3";
    public static final String CITY = "city";
    public static final String REGION = "region";
    public static final String POSTALCODE = "postalcode";
    public static final String COUNTRY = "country";
    public static final String TELEPHONE = "telephone";
    public static final String DEFAULT = "isDefault";
    public static final String INCREMENT_ID = "increment_id";
    public static final String SUGGESTION_USED = "suggestion_used";
    public static final String DPV_STATUS = "dpv_status";
    public static final String STATUS = "status";

    public enum AddressStatus {
        NONE, BAD, MULTIPLE, NEEDS_INFO, CORRECTED, GOOD
    }

    public enum DPVStatus {
        NONE, NOT_CONFIRMED, CONFIRMED_MISSING, CONFIRMED
    }

    public static Bundle fromCartAddress(CartAddress src) {
        Bundle dst = new Bundle();
        putCartAddressInBundle(src, dst);
        return dst;
    }

    public static Bundle fromFormattedAddress(AddressSuggestion.FormattedAddress src) {
        Bundle dst = new Bundle();
        putFormattedAddressInBundle(src, dst);
        return dst;
    }

    public static CartAddress cartAddressFromBundle(Bundle src) {
        CartAddress dst = new CartAddress();
        buildCartAddressFromBundle(src, dst);
        return dst;
    }

    public static AddressVerificationRequest addressVerificationRequestFromBundle(Bundle src) {
        AddressVerificationRequest dst = new AddressVerificationRequest();
        buildVerificationRequestFromBundle(src, dst);
        return dst;
    }

    public static AddAddressRequest addressRequestFromBundle(Bundle src) {
        AddAddressRequest dst = new AddAddressRequest();
        buildAddAddressRequestFromBundle(src, dst);
        return dst;
    }

    /**
     * Writes name, street, city, region, postcode, country and telephone only; DEFAULT,
     * INCREMENT_ID and SUGGESTION_USED stay absent, so a later buildAddAddressRequestFromBundle on
     * this bundle gets 0, false and null for them.
     */
    public static void putCartAddressInBundle(CartAddress src, Bundle dst) {
        dst.putString(FNAME, src.getFirstname());
        dst.putString(LNAME, src.getLastname());
        dst.putString(STREET1, src.getStreet());
        if (!TextUtils.isEmpty(src.getStreet2())) {
            dst.putString(STREET2, src.getStreet2());
        }
        dst.putString(CITY, src.getCity());
        dst.putString(REGION, src.getRegion());
        dst.putString(POSTALCODE, src.getPostcode());
        dst.putString(COUNTRY, src.getCountry());
        dst.putString(TELEPHONE, src.getTelephone());
    }

    /**
     * A suggested address has no name or telephone, so those keys are not written; it adds STREET3
     * and DPV_STATUS instead.
     */
    public static void putFormattedAddressInBundle(AddressSuggestion.FormattedAddress src, Bundle dst) {
        dst.putString(STREET1, src.getStreet());
        if (!TextUtils.isEmpty(src.getStreet2())) {
            dst.putString(STREET2, src.getStreet2());
        }
        if (!TextUtils.isEmpty(src.getStreet3())) {
            dst.putString(STREET3, src.getStreet3());
        }
        dst.putString(CITY, src.getCity());
        dst.putString(REGION, src.getRegion());
        dst.putString(POSTALCODE, src.getPostcode());
        dst.putString(COUNTRY, src.getCountry());
        dst.putString(DPV_STATUS, src.getDpvStatus());
    }

    /**
     * Bundle.getInt and getBoolean return 0 and false for absent keys, so a bundle without
     * SUGGESTION_USED or DEFAULT yields suggestionUsed 0 and a non-default address.
     */
    public static void buildAddAddressRequestFromBundle(Bundle src, AddAddressRequest dst) {
        dst.setFirstname(src.getString(FNAME));
        dst.setLastname(src.getString(LNAME));
        dst.setStreet(src.getString(STREET1));
        if (!TextUtils.isEmpty(src.getString(STREET2))) {
            dst.setStreet2(src.getString(STREET2));
        }
        dst.setCity(src.getString(CITY));
        dst.setRegion(src.getString(REGION));
        dst.setPostcode(src.getString(POSTALCODE));
        dst.setCountry(src.getString(COUNTRY));
        dst.setTelephone(src.getString(TELEPHONE));
        dst.setSuggestionUsed(src.getInt(SUGGESTION_USED));
        dst.setDefault(src.getBoolean(DEFAULT));
        dst.setIncrement_id(src.getString(INCREMENT_ID));
    }

    /**
     * Inverse of buildAddAddressRequestFromBundle: every field it reads is written here, so a
     * request survives a round trip through a bundle.
     */
    public static void buildBundleFromAddAddressRequest(Bundle dst, AddAddressRequest src) {
        dst.putString(FNAME, src.getFirstname());
        dst.putString(LNAME, src.getLastname());
        dst.putString(STREET1, src.getStreet());
        if (!TextUtils.isEmpty(src.getStreet2())) {
            dst.putString(STREET2, src.getStreet2());
        }
        dst.putString(CITY, src.getCity());
        dst.putString(REGION, src.getRegion());
        dst.putString(POSTALCODE, src.getPostcode());
        dst.putString(COUNTRY, src.getCountry());
        dst.putString(TELEPHONE, src.getTelephone());
        dst.putInt(SUGGESTION_USED, src.getSuggestionUsed());
        dst.putBoolean(DEFAULT, src.isDefault());
        dst.putString(INCREMENT_ID, src.getIncrement_id());
    }

    /**
     * STREET3 is read by none of the build methods, so a third street line put by
     * putFormattedAddressInBundle is not carried into the cart address.
     */
    public static void buildCartAddressFromBundle(Bundle src, CartAddress dst) {
        dst.setFirstname(src.getString(FNAME));
        dst.setLastname(src.getString(LNAME));
        dst.setStreet(src.getString(STREET1));
        if (!TextUtils.isEmpty(src.getString(STREET2))) {
            dst.setStreet2(src.getString(STREET2));
        }
        dst.setCity(src.getString(CITY));
        dst.setRegion(src.getString(REGION));
        dst.setPostcode(src.getString(POSTALCODE));
        dst.setCountry(src.getString(COUNTRY));
        dst.setTelephone(src.getString(TELEPHONE));
    }

    /**
     * Verification needs only the location, so names and telephone in the bundle are ignored.
     */
    public static void buildVerificationRequestFromBundle(Bundle src, AddressVerificationRequest dst) {
        dst.setStreet(src.getString(STREET1));
        if (!TextUtils.isEmpty(src.getString(STREET2))) {
            dst.setStreet2(src.getString(STREET2));
        }
        dst.setCity(src.getString(CITY));
        dst.setRegion(src.getString(REGION));
        dst.setPostcode(src.getString(POSTALCODE));
        dst.setCountry(src.getString(COUNTRY));
    }

    /**
     * Names and telephone come from the user's bundle, while street, city, region, postcode and
     * country come from the suggestion's formatted address, which must be non-null.
     */
    public static AddAddressRequest buildAddAddressRequestFromAddressSuggestion(
            AddressSuggestion src, Bundle attributes) {
        AddAddressRequest dst = new AddAddressRequest();
        dst.setFirstname(attributes.getString(FNAME));
        dst.setLastname(attributes.getString(LNAME));
        dst.setStreet(src.getFormattedAddress().getStreet());
        if (!TextUtils.isEmpty(src.getFormattedAddress().getStreet2())) {
            dst.setStreet2(src.getFormattedAddress().getStreet2());
        }
        dst.setCity(src.getFormattedAddress().getCity());
        dst.setRegion(src.getFormattedAddress().getRegion());
        dst.setPostcode(src.getFormattedAddress().getPostcode());
        dst.setCountry(src.getFormattedAddress().getCountry());
        dst.setTelephone(attributes.getString(TELEPHONE));
        // Exact match only: "DPVConfirmed" gives 1, while "DPVConfirmedMissingSec",
        // "DPVNotConfirmed" or null all give 2.
        dst.setSuggestionUsed("DPVConfirmed".equals(src.getFormattedAddress().getDpvStatus()) ? 1 : 2);
        // Addresses built from a suggestion are always flagged as default.
        dst.setDefault(true);
        return dst;
    }

    /**
     * Produces one "key:value" line per entry, for example "city:Paris\n", in the bundle's own key
     * order.
     */
    public static String dumpBundle(Bundle src) {
        StringBuilder sb = new StringBuilder();
        for (String key : src.keySet()) {
            src.get(key);
            sb.append(key);
            sb.append(":");
            sb.append(guardNull(src, key));
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Case-sensitive exact matches on the status string; anything else, including null, maps to
     * NONE.
     */
    public static AddressHelper.AddressStatus getAddressStatus(AddressVerificationResponse.AddressResponse src) {
        if ("Corrected".equals(src.getStatus())) {
            return AddressStatus.CORRECTED;
        } else if ("Bad".equals(src.getStatus())) {
            return AddressStatus.BAD;
        } else if ("Good".equals(src.getStatus())) {
            return AddressStatus.GOOD;
        } else if ("Multiple".equals(src.getStatus())) {
            return AddressStatus.MULTIPLE;
        } else {
            return AddressStatus.NONE;
        }
    }

    /**
     * Same matching rule as getAddressStatus, applied to the suggestion's DPV status; unknown or
     * null values give NONE.
     */
    public static AddressHelper.DPVStatus getDPVStatus(AddressSuggestion src) {
        if ("DPVConfirmed".equals(src.getFormattedAddress().getDpvStatus())) {
            return DPVStatus.CONFIRMED;
        } else if ("DPVConfirmedMissingSec".equals(src.getFormattedAddress().getDpvStatus())) {
            return DPVStatus.CONFIRMED_MISSING;
        } else if ("DPVNotConfirmed".equals(src.getFormattedAddress().getDpvStatus())) {
            return DPVStatus.NOT_CONFIRMED;
        } else {
            return DPVStatus.NONE;
        }
    }

    /**
     * Bundle.getString returns null for non-String values, so int or boolean entries such as
     * SUGGESTION_USED=1 print as "<null>" even though the key exists.
     */
    public static String guardNull(Bundle src, String key) {
        return src.containsKey(key) && src.getString(key) != null ? src.get(key).toString() : "<null>";
    }
}
