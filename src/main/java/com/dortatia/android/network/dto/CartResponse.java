/*
 * Wraps a cart payload in a response object whose nested Response holds the cart, app config, a
 * banner and the added-to-basket modal settings. The outer getters delegate to that Response and
 * throw NullPointerException when it is absent. Response implements AddedToBasketModalConfig
 * itself, so the modal settings are read from the same object that holds the cart.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.fullwidth.ShippingCostSummaryV1Model;

import java.io.Serializable;

public class CartResponse extends BaseResponse {

    Response response;

    public Cart getCart() {
        return response.getCart();
    }
    public ConfigResponse.Config getConfig(){
        return response.getConfig();
    }
    public Banner getBanner() {return response.getBanner();}

    public AddedToBasketModalConfig getAddedToBasketModalConfig() {
        return response.getAddedToBasketModalConfig();
    }

    /**
     * Reads Cart's package-private cartId field directly, which works because both classes share a
     * package. It throws NullPointerException if response or cart is null.
     */
    public String getBuyNowCartId() {
        return response.cart.cartId;
    }

    /**
     * Settings for the added-to-basket modal, read from the top level of the response.
     **/
    public interface AddedToBasketModalConfig {
        boolean getShouldDisplayShippingMessage();
        boolean getShouldHideSeeBasketButton();
        boolean getShouldDisplayAddedToBasketModalOnAndroidOnPdp();
        ShippingCostSummaryV1Model getShippingCostSummary();
        String getModalHeaderText();
        String getModalTitleSpan();
        SectionModel.SectionAnalyticsContainer getModalAnalytics();
    }

    /**
     * Implements the modal-config interface with its own top-level fields rather than through a
     * separate object.
     */
    public static class Response implements Serializable, AddedToBasketModalConfig {
        SectionModel.SectionAnalyticsContainer modalAnalytics;
        Cart cart;
        ConfigResponse.Config config;
        Banner banner;
        String modalHeaderText;
        String modalTitleSpan;
        ShippingCostSummaryV1Model shippingCostSummary;
        boolean shouldDisplayAddedToBasketModalOnAndroidOnPdp;
        boolean shouldHideSeeBasketButton;
        /**
         * Backs getShouldDisplayShippingMessage. The JSON key must match this field name, not the
         * getter's name.
         */
        boolean shouldDisplayShippingMessageModal;

        @Override
        public boolean getShouldDisplayShippingMessage() {
            return shouldDisplayShippingMessageModal;
        }

        @Override
        public boolean getShouldHideSeeBasketButton() {
            return shouldHideSeeBasketButton;
        }

        @Override
        public boolean getShouldDisplayAddedToBasketModalOnAndroidOnPdp() {
            return shouldDisplayAddedToBasketModalOnAndroidOnPdp;
        }

        @Override
        public ShippingCostSummaryV1Model getShippingCostSummary() {
            return shippingCostSummary;
        }

        @Override
        public String getModalHeaderText() {
            return modalHeaderText;
        }

        @Override
        public String getModalTitleSpan() {
            return modalTitleSpan;
        }

        @Override
        public SectionModel.SectionAnalyticsContainer getModalAnalytics() {
            return modalAnalytics;
        }

        Cart getCart() {
            return cart;
        }
        ConfigResponse.Config getConfig(){
            return config;
        }
        Banner getBanner() {return banner;}
        /**
         * Returns this, since the modal settings live directly on Response.
         */
        AddedToBasketModalConfig getAddedToBasketModalConfig() { return this; }
    }
}
