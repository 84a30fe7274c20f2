/*
 * Carries one gift message text, set only through the constructor.
 */
package com.dortatia.android.network.dto;

public class GiftMessageRequest {
    private String giftMessage;

    public GiftMessageRequest(String giftMessageText) {
        this.giftMessage = giftMessageText;
    }
}
