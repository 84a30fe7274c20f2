/*
 * Wraps the payload, whose Response type has the same shape as RedeemCard.
 */
package com.dortatia.android.network.dto;

public class GiftCardBalanceResponse extends BaseResponse {

    public Response response;

    public static class Response extends RedeemCard {}
}
