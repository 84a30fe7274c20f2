/*
 * Status of a return: the items involved, float totals for amount, shipping and credit, contact
 * details, status text and messaging. Item is also reused by the eligibility reply.
 */
package com.dortatia.android.network.dto;

public class ReturnStatusResponse extends BaseResponse {


    public Response response;

    public static class Response {
        public String returnPolicyLink;
        public Item[] items;
        public float total;
        public float shipping;
        public float credit;
        public String email;
        public String phone;
        public String status;
        public Messaging messaging;
    }

    public static class Item {
        public String orderId;
        public String sku;
        public String itemId;
        public int productId;
        public int eventId;
        public String[] mediaGallery;
        public String name;
        public String size;
        /**
         * Price and tax arrive as strings, unlike the float totals in Response.
         */
        public String price;
        public String tax;
        public int qtyOrdered;
        public int qtyReturned;
        public int order;
        public Share share;
    }

    public static class Messaging {
        public String titleMessage;
        public String creditMessage;
        public String dateMessage;
    }
}
