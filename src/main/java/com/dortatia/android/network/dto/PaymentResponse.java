/*
 * Models a payment result: a response object holding the placed order and an optional promo. The
 * top-level getters read straight through response, so response must be present. Every nested type
 * implements Serializable, so the whole result can go through Java serialization.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;
import java.util.ArrayList;

import org.joda.time.DateTime;

public class PaymentResponse extends BaseResponse {

    Response response;

    /**
     * Throws NullPointerException if the response key was absent.
     */
    public Order getOrder() {
        return this.response.getOrder();
    }

    public Promo getPromo() {
        return this.response.getPromo();
    }

    public static class Response implements Serializable {

        Order order;

        Promo promo;

        public Order getOrder() {
            return this.order;
        }

        public Promo getPromo() {
            return this.promo;
        }
    }

    /**
     * All fields are public and read directly; any missing key is null.
     */
    public static class Promo implements Serializable {
        public String textSpan;
        public String buttonColor;
        public String buttonImage;
        public String buttonTextSpan;
        public String protocolUri;
    }

    public static class Order implements Serializable {

        String incrementId;
        String shippingWindowInfoSpan;
        String shippingWindowInfoUri;
        String extraCreditInfoSpan;
        String extraCreditInfoUri;
        DateTime freeShippingUntil;
        /**
         * Kept as an int; isShowUnlimitedUpsell is true only for the value 1.
         */
        int showUnlimitedUpsell;
        String freeShippingUntilTextSpan;
        IneligibleItems ineligibleItems;

        public String getIncrementId() {
            return this.incrementId;
        }

        public String getShippingWindowInfoSpan() {
            return this.shippingWindowInfoSpan;
        }

        public String getShippingWindowInfoUri() {
            return this.shippingWindowInfoUri;
        }

        public String getExtraCreditInfoSpan() {
            return this.extraCreditInfoSpan;
        }

        public String getExtraCreditInfoUri() {
            return this.extraCreditInfoUri;
        }

        public DateTime getFreeShippingUntil() {
            return this.freeShippingUntil;
        }

        public String getFreeShippingUntilTextSpan() {
            return freeShippingUntilTextSpan;
        }

        /**
         * For example, 1 gives true, while 0 or any other value gives false.
         */
        public boolean isShowUnlimitedUpsell() {
            return this.showUnlimitedUpsell == 1;
        }

        /**
         * Groups a title icon and a description with a list of items, each carrying its own title,
         * description, image and link.
         */
        public static class IneligibleItems implements Serializable {
            public Icon titleIcon;
            public String descriptionSpan;
            public ArrayList<IneligibleItem> items;

            public static class IneligibleItem implements Serializable {
                public String titleSpan;
                public String descriptionSpan;
                public String imageUrl;
                public String protocolUri;
            }
        }

        public IneligibleItems getIneligibleItems() {
            return ineligibleItems;
        }
    }




}
