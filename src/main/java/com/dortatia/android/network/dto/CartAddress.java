/*
 * Address holder that the cart, add-address and verification request bodies share. Subclasses add
 * their own fields on top of these. The fields stay package-private so those classes fill them
 * directly.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;

/**
 * A postal address with the recipient's name and phone, as the cart and the address calls use it.
 * Fields are package-private so the other DTOs here can fill them directly.
 */
public class CartAddress implements Serializable {
    /**
     * Every field is a String, so a whole address can be serialized, e.g. as an Intent extra, with
     * nothing more. Any field a subclass adds must be serializable too.
     */
    String firstname;
    String lastname;
    String street;
    String street2;
    String city;
    String region;
    String postcode;
    String country;
    String telephone;

    public String getFirstname() {
        return firstname;
    }

    /**
     * Setters store the value unchanged: nothing here trims it, validates it or checks it for
     * null.
     */
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
