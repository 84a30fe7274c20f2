/*
 * Maps payment processor ids to named payment method types, with UNKNOWN as the fallback for any
 * id that no constant carries.
 */
package com.dortatia.android.util;

import android.text.TextUtils;

public enum PaymentMethodTypes {
    /*
     * Credit Card
     */
    CREDIT_CARD("credit_card", "4"),

    /*
     * Paypal Express
     */
    PAYPAL_NEW("new_paypal", "braintree_paypal"),

    /*
     * Venmo
     */
    VENMO_NEW("new_venmo", "braintree_venmo"),

    /*
     * Paypal Express
     */
    PAYPAL("paypal", "14"),

    /*
     * Venmo
     */
    VENMO("venmo", "15"),

    /*
     * Unknown
     */
    UNKNOWN("unknown", "");


    /**
     * getName returns this lowercase key, such as "credit_card", not the constant name that
     * Enum.name() gives.
     */
    String name;
    String processorID;

    PaymentMethodTypes(String name, String processorID) {
        this.name = name;
        this.processorID = processorID;
    }

    public String getName() {
        return this.name;
    }

    public String getProcessorID() {
        return this.processorID;
    }

    /**
     * Linear search over values() in declaration order that returns the first constant whose
     * processorID matches by TextUtils.equals; e.g. "14" gives PAYPAL, and null or an unlisted id
     * gives UNKNOWN.
     */
    public static PaymentMethodTypes getPaymentMethodType(String processorID){
        for (PaymentMethodTypes payMethod : PaymentMethodTypes.values()) {
            if (TextUtils.equals(payMethod.getProcessorID(), processorID)) {
                return payMethod;
            }
        }

        return PaymentMethodTypes.UNKNOWN;
    }
}
