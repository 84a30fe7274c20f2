/*
 * Describes the checkout page as a frame section registered under the "checkout_frame_v1" key,
 * whose public fields (read by Gson, as the SerializedName annotation shows) carry the checkout
 * content, cart, shipping address, order confirmation, a shipping-date update modal and the submit
 * button variants. getSectionView inflates the checkout layout, and bindSection first runs the
 * shared FrameModel binding and then passes this model to CheckoutFrameV1View. CheckoutButton
 * decides which of its submit button variants is the current one.
 */
package com.dortatia.android.sections.model.frame;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annotation.Section;
import com.google.gson.annotations.SerializedName;
import com.dortatia.android.R;
import com.dortatia.android.network.dto.PaymentResponse;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.CheckoutFrameV1View;

import java.util.List;
import java.util.Set;

@Section(sectionKey = "checkout_frame_v1")
public class CheckoutFrameV1Model extends FrameModel {

    public boolean hideDockedSubmitButton;
    public List<FullWidthModel> checkoutContent;
    public CheckoutButton submitButton;
    public String errorDialogUri;
    public CheckoutInjects injects;
    public HeaderModel banner;
    public CartData cartData;
    public EsdUpdateModal esdUpdateModal;
    public OrderConfirmation orderConfirmation;
    public boolean androidCheckoutDrawerLock;
    /**
     * Transient, so Gson neither reads nor writes it; each new instance starts false whatever the
     * payload holds.
     */
    public transient boolean hasShownErrorDialog = false;

    @Override
    public AbstractSectionView getSectionView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so the view is not added to parent here; the cast requires the
        // layout's root to be an AbstractSectionView.
        return (AbstractSectionView) inflater.inflate(R.layout.section_checkout_frame_v1, parent, false);
    }

    @Override
    public void bindSection(@NonNull AbstractSectionView viewHolder, @NonNull SectionsHelper.SectionContext sectionContext) {
        // The base binding (initSection and destination-modal handling) must run before the view
        // reads this model; the cast requires viewHolder to come from getSectionView above.
        super.bindSection(viewHolder, sectionContext);
        ((CheckoutFrameV1View) viewHolder).bindSection(this);
    }

    @NonNull
    @Override
    public FrameModel.FrameType getFrameType() {
        return FrameType.CHECKOUT_FRAME_V1;
    }

    /**
     * A non-static inner class, so an instance built in Java code needs an enclosing
     * CheckoutFrameV1Model, and so does Item inside it.
     */
    public class EsdUpdateModal {
        public String backgroundColor;
        public String headerBackgroundColor;
        public String headerSpan;
        public String bodySpan;
        public List<Item> items;
        public String itemsBackgroundColor;
        public Button proceedButton;

        public class Item {
            public String imageUrl;
            public String borderColor;
            public String backgroundColor;
            public String quantityBackgroundColor;
            public String quantitySpan;
            public String shipsBySpan;
        }
    }

    public static class OrderConfirmation {
        public PaymentResponse.Order order;
        public PaymentResponse.Promo promo;
        @Nullable public String orderConfirmationFrameV1Uri;
    }

    public static class CartData {
        public List<Product> products;
        public ShippingAddress shippingAddress;
        public float total;
        public int cartCount;
        public String currencyCode;
        public String cartId;
        public String applePayProcessorCountry;
        public String motuRequestAuth;
        public List<CartDataLineItem> lineItems;
        public Set<String> disallowedPaymentTypes;
        public boolean isBuyNowCart;
    }

    public static class ShippingAddress {
        public String firstName;
        public String lastName;
        public String street1;
        public String street2;
        public String city;
        public String regionCode;
        public String region;
        public String country;
        public String countryCode;
        public String postCode;
        public String id;
    }

    public static class Product {
        public int id;
        public String name;
        public float price;
        public int quantity;
        public String eventId;
        public String brandName;
        public String styleId;
    }

    public static class CartDataLineItem {
        public String title;
        public float value;
    }

    public static class CheckoutButton {
        @Nullable public CheckoutSubmitBraintreeButton braintreeVenmo;
        @Nullable public CheckoutSubmitBraintreeButton braintreePaypal;
        /**
         * The JSON key "default" is a Java keyword, so it is mapped onto a field with a different
         * name.
         */
        @Nullable @SerializedName("default") public CheckoutSubmitDefaultButton defaultOption;

        /**
         * Precedence is PayPal, then Venmo, then default: if both Braintree buttons are present,
         * PayPal is returned; if all three are null, null is returned.
         */
        public CheckoutSubmitButton getCurrentSubmitButton() {
            if (braintreePaypal != null) {
                return braintreePaypal;
            } else if (braintreeVenmo != null) {
                return braintreeVenmo;
            } else {
                return defaultOption;
            }
        }
    }

    public static class CheckoutSubmitDefaultButton extends CheckoutSubmitButton {
    }

    /**
     * Adds the Braintree processor id and tokenization key to the shared colour, title and
     * analytics fields.
     */
    public static class CheckoutSubmitBraintreeButton extends CheckoutSubmitButton {
        public String processorId;
        public String tokenizationKey;
    }

    public static class CheckoutSubmitButton {
        public String backgroundColor;
        public String titleSpan;

        @Nullable public String analyticsUri;
    }

    public static class CheckoutInjects {
        public List<FullWidthModel> checkoutItems;
    }
}
