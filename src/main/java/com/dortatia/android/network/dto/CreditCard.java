/*
 * Holds the four card fields as strings, exactly as entered. Nothing here checks or formats them,
 * so an expiration month such as "13" passes through unchanged.
 */
package com.dortatia.android.network.dto;

/**
 * Card details typed by the user. They are sent only to the card tokenising server.
 */
public class CreditCard {
    /**
     * Unlike CartAddress, this class is not Serializable, so it cannot travel in a Bundle as a
     * Serializable extra.
     */
    String creditCardNumber;
    String cvv;
    String expirationMonth;
    String expirationYear;

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }
}
