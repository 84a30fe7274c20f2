/*
 * Models one ordered line item: status, price and quantity, tracking and carrier, timestamps for
 * ordering, shipping and delivery, and return and cancel data, plus nested easy pay, shipping and
 * product objects. Most getters return fields unchanged. isCancelable turns a numeric flag into a
 * boolean, and getProductBrandName walks the nested product without failing when parts are absent.
 * setStatus is the only setter, so status is the one field that can change after parsing.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;
import com.dortatia.android.sections.util.Button;

import java.util.List;

import org.joda.time.DateTime;

public class OrderedItem {


    /**
     * easy pay object
     */
    @SerializedName("easy_pay")
    public EZPay ezPay;

    /**
     * Fields without SerializedName use the field name as their JSON key, so status_text reads the
     * key status_text.
     */
    String status;
    String status_text;
    String sku;
    String name;

    @SerializedName("product_id")
    int productId;


    @SerializedName("tracking_url")
    String trackingUrl;

    String tracking;

    String recipient;

    /**
     * Kept as a raw int; getIsRTS returns it with no conversion to boolean.
     */
    @SerializedName("is_rts")
    int isRTS;

    String size;

    String carrier;

    @SerializedName("qty_ordered")
    int qtyOrdered;

    String image;

    String return_id;

    String returns_text_span;

    String returns_uri;

    Share share;

    @SerializedName("item_id")
    String itemId;

    @SerializedName("desc_shipping")
    String descShipping;

    @SerializedName("ordered_at")
    DateTime orderedAt;

    @SerializedName("cancel_button_uri")
    String cancelButtonUri;

    @SerializedName("estimated_shipped_at")
    DateTime estimatedShippingAt;

    @SerializedName("shipped_at")
    DateTime shippedAt;

    @SerializedName("estimated_delivered_at")
    DateTime estimatedDeliveryAt;

    @SerializedName("delivered_at")
    DateTime deliveredAt;

    /**
     * Only 1 counts as cancelable, so 0, 2, or a missing key (which defaults to 0) all read as
     * false.
     */
    @SerializedName("can_cancel")
    int canCancel;

    @SerializedName("cancel_message")
    String cancelMessage;


    float price;

    float total;

    /**
     * These public fields have no getters and are read directly.
     */
    public String feedbackUri;

    public ShippingInformation shippingInformation;

    public Button returnsButton;
    public Button returnsNotEligibleButton;
    public Button returnsStatusButton;

    public ProductV2 product;


    public String getReturnId() {
        return return_id;
    }

    public String getReturnsTextSpan() {
        return returns_text_span;
    }

    public String getReturnsUri() {
        return returns_uri;
    }

    public String getStatusText() {
        return status_text;
    }


    public int getProductId() {
        return productId;
    }

    /**
     * Returns null when product or its brand is absent, so callers get null rather than a
     * NullPointerException.
     */
    public String getProductBrandName() {
        if (product != null) {
            if (product.brand != null) {
                return product.brand.name;
            }
        }
        return null;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * Lets the status be changed locally after parsing, without a new response.
     */
    public void setStatus(String newStatus) {
        this.status = newStatus;
    }

    public String getSku() {
        return this.sku;
    }

    public String getName() {
        return this.name;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getSize() {
        return this.size;
    }

    public String getImage() {
        return this.image;
    }

    public Share getShare() {
        return this.share;
    }

    public float getPrice() {
        return this.price;
    }

    public float getTotal() {
        return this.total;
    }

    public int getQtyOrdered() {
        return this.qtyOrdered;
    }

    public String getDescShipping() {
        return this.descShipping;
    }

    public int getIsRTS() {
        return this.isRTS;
    }

    public String getRecipient() {
        return this.recipient;
    }

    public String getCarrier() {
        return this.carrier;
    }

    public String getTracking() {
        return this.tracking;
    }

    public String getTrackingUrl() {
        return this.trackingUrl;
    }


    public DateTime getOrderedAt() {
        return this.orderedAt;
    }

    public DateTime getEstimatedShippingAt() {
        return this.estimatedShippingAt;
    }

    public DateTime getShippedAt() {
        return this.shippedAt;
    }

    public DateTime getEstimatedDeliveryAt() {
        return this.estimatedDeliveryAt;
    }

    public DateTime getDeliveredAt() {
        return this.deliveredAt;
    }

    /**
     * For example, canCancel 1 gives true and canCancel 0 gives false.
     */
    public boolean isCancelable() {
        return this.canCancel == 1;
    }

    public String getCancelButtonUri() {
        return this.cancelButtonUri;
    }

    public String getCancelMessage() {
        return this.cancelMessage;
    }

    /**
     * Only progressHeaderSpan has a renamed key, progress_text_header_span; the other fields read
     * keys spelled like their names.
     */
    public class EZPay {
        @SerializedName(value = "progress_text_header_span")
        public String progressHeaderSpan;
        public List<String> paymentsProgress;
        public String progressBodySpan;
        public String progressUri;
    }
}
