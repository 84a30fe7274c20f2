/*
 * Gson model of a saved address: mostly strings read directly from snake_case JSON keys, plus two
 * int flags exposed as booleans, with camel-case getters and a one-line toString for logging.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Address Object Attributes
 */
public class AddedAddress implements Serializable {

    String id;
    String nickname;
    String firstname;
    String lastname;
    String street;
    String street2;
    String city;
    String region;
    String region_code;
    String postcode;
    String country;
    String country_id;
    String telephone;
    /**
     * Read as an int; isAssociated is true only for exactly 1, so 0, 2 or an absent key (default
     * 0) all give false.
     */
    int associated;
    String dpv_status;

    /**
     * "default" is a Java keyword, so the JSON key is mapped onto a differently named field.
     */
    @SerializedName("default")
    int isDefault;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getStreet() {
        return street;
    }

    public String getStreet2() {
        return street2;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Snake-case fields keep their names so they match the JSON keys; only the getters are camel
     * case.
     */
    public String getRegionCode() {
        return region_code;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryId() {
        return country_id;
    }

    public String getTelephone() {
        return telephone;
    }

    public boolean isAssociated() {
        return associated == 1;
    }

    public String getDpvStatus() {
        return dpv_status;
    }

    public boolean isDefault() {
        return isDefault == 1;
    }

    /**
     * Null fields print as "null", the associated flag prints as true or false, and isDefault is
     * not included.
     */
    @Override
    public String toString() {
        return "ID:" + id + "; " +
                "Nickname:" + nickname + "; " +
                "Firstname:" + firstname + "; " +
                "Lastname:" + lastname + "; " +
                "Street:" + street + "; " +
                "Street2:" + street2 + "; " +
                "City:" + city + "; " +
                "Region:" + region + "; " +
                "Region Code:" + region_code + "; " +
                "PostalCode:" + postcode + "; " +
                "Country:" + country + "; " +
                "Country ID:" + country_id + "; " +
                "Telephone:" + telephone + "; " +
                "Associated:" + (associated == 1 ? "true" : "false") + "; " +
                "DPV Status:" + dpv_status + "; ";
    }
}
