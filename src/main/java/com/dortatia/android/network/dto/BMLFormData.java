/*
 * Serializable holder for an address form: name, street lines, city, region, postcode, telephone,
 * country, password and offer id, plus an error flag. Accessors use form-style names over
 * differently named fields, and no method validates input.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;

public class BMLFormData implements Serializable {
    /**
     * Serialization sees these field names, not the accessor names; e.g. setState writes region
     * and setZip writes postcode.
     */
    String firstname;
    String lastname;
    String street1;
    String street2;
    String postcode;
    String city;
    String region;
    String telephone;
    /**
     * Starts as "US" until setCountry replaces it, including with null.
     */
    String country = "US";
    String password;
    String offerId;


    /**
     * Changed only through setContainsErrors; nothing in this class derives it from the other
     * fields.
     */
    boolean containsErrors = false;

    public String getFirstName() {
        return firstname;
    }

    public String getLastName() {
        return lastname;
    }

    public String getAddressLine1() {
        return street1;
    }

    public String getAddressLine2() {
        return street2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return region;
    }

    public String getZip() {
        return postcode;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPassword() {
        return password;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getCountry() {
        return country;
    }

    public void setFirstName(String firstName) {
        this.firstname = firstName;
    }

    public void setLastName(String lastName) {
        this.lastname = lastName;
    }

    public void setAddressLine1(String addressLine1) {
        this.street1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.street2 = addressLine2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.region = state;
    }

    public void setZip(String zip) {
        this.postcode = zip;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setContainsErrors(boolean containsErrors) {
        this.containsErrors = containsErrors;
    }

    public boolean isContainsErrors() {
        return containsErrors;
    }
}
