/*
 * Keeps one static DortatiaClientCommon that targets the Motu server URL, uses the cache folder
 * name "HttpMotu" and has no disk cache. Its Retrofit interface posts form-encoded requests for a
 * credit application, two card profile variants and a gift card profile, each answered
 * asynchronously through a Callback with a MotuResponse. getService hands out the current proxy
 * and resetService rebuilds it, so callers should fetch the proxy again after a reset.
 */
package com.dortatia.android.network;

import android.content.Context;

import com.dortatia.android.network.dto.MotuResponse;
import com.dortatia.android.util.EnvironmentHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Process-wide holder of a single DortatiaClientCommon for the Motu server URL. onApplicationCreate
 * must run before getService; resetService and flush before that only log an error.
 */
public class DortatiaClientMotu {

    /**
     * Assigned once by onApplicationCreate and never cleared; every other method reads it.
     */
    private static DortatiaClientCommon client;

    public static void resetService() {
        try {
            // Any failure while rebuilding, such as the URL lookup throwing, is caught here;
            // HandledException is dropped silently and everything else is logged, so callers never
            // see an exception.
            client.reset();
        } catch (HandledException hex) {
            // don't log handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    public static void onApplicationCreate(Context context) {
        // A second call throws instead of replacing the client, so proxies handed out earlier stay
        // tied to one instance.
        if (client != null) {
            throw new IllegalStateException("DortatiaClientMotu has already been initialized");
        }

        // The 0 cache size means reset attaches no OkHttp cache, so flush below finds cache() null
        // and does nothing.
        client = new DortatiaClientCommon(
                context,
                "HttpMotu",
                DortatiaClientMotu.DortatiaService.class,
                new DortatiaClientCommon.ServerUrlFactory() {
                    @Override
                    public String buildServerUrl() {
                        // Read on every reset, so the server URL is taken from EnvironmentHelper
                        // when the client is built, not per request.
                        return EnvironmentHelper.getMotuServerUrl();
                    }
                },
                0);
    }

    public static DortatiaClientMotu.DortatiaService getService() {
        if (client == null) {
            throw new IllegalStateException("Initialize the client first with the application context");
        }

        // The proxy was created from DortatiaService.class, so the cast matches; the field is
        // replaced by each resetService.
        return (DortatiaService) client.service;
    }

    public static void flush() {
        try {
            // Only writes pending cache data to disk; unlike the strongly cached holder it does
            // not evict entries.
            if (client.okHttpClient != null && client.okHttpClient.cache() != null)
                client.okHttpClient.cache().flush();
        } catch (HandledException hex) {
            // don't log handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    public interface DortatiaService {

        @POST("/creditApplication/acceptOffer")
        @FormUrlEncoded
        void creditApplicationAcceptOffer(
                @Field("motu_auth") String motuAuth,
                @Field("finder_number") String finderNumber,
                @Field("join_date") String joinDate,
                @Field("first_name") String firstName,
                @Field("last_name") String lastName,
                @Field("birth_date") String birthDate,
                @Field("address") String address,
                @Field("city") String city,
                @Field("state") String state,
                @Field("zip_code") String zipCode,
                @Field("phone_number") String phoneNumber,
                @Field("annual_income") String annualIncome,
                @Field("ssn") String ssn,
                @Field("email") String email,
                @Field("original_prod_code") String originalProdCode,
                @Field("annual_spend_amnt") String annualSpendAmount,
                @Field("purchase_amount") String purchaseAmount,
                Callback<MotuResponse> cb
        );

        @POST("/creditCard/newProfile")
        @FormUrlEncoded
        void creditCardNewProfile(
                @Field("motu_auth") String motuAuth,
                @Field("email") String email,
                @Field("currency") String currency,
                @Field("first_name") String firstName,
                @Field("last_name") String lastName,
                @Field("street1") String street1,
                @Field("street2") String street2,
                @Field("city") String city,
                @Field("region") String region,
                @Field("country") String country,
                @Field("postalcode") String postalcode,
                @Field("telephone") String telephone,
                @Field("cc_number") String ccNumber,
                @Field("cc_cvv") String cc_cvv,
                @Field("cc_exp_month") String ccExpMonth,
                @Field("cc_exp_year") String ccExpYear,
                Callback<MotuResponse> cb
        );

        /**
         * Takes the same fields as creditCardNewProfile plus order_id.
         */
        @POST("/creditCard/newProfilewithVerification")
        @FormUrlEncoded
        void creditCardNewProfileWithVerification(
                @Field("motu_auth") String motuAuth,
                @Field("email") String email,
                @Field("currency") String currency,
                @Field("first_name") String firstName,
                @Field("last_name") String lastName,
                @Field("street1") String street1,
                @Field("street2") String street2,
                @Field("city") String city,
                @Field("region") String region,
                @Field("country") String country,
                @Field("postalcode") String postalcode,
                @Field("telephone") String telephone,
                @Field("cc_number") String ccNumber,
                @Field("cc_cvv") String cc_cvv,
                @Field("cc_exp_month") String ccExpMonth,
                @Field("cc_exp_year") String ccExpYear,
                @Field("order_id") String orderId,
                Callback<MotuResponse> cb
        );

        /**
         * Sends only the auth value and the four card fields.
         */
        @POST("/giftCard/newProfile")
        @FormUrlEncoded
        void giftCardNewProfile(
                @Field("motu_auth") String motuAuth,
                @Field("cc_number") String ccNumber,
                @Field("cc_cvv") String ccCVV,
                @Field("cc_exp_month") String ccExpMonth,
                @Field("cc_exp_year") String ccExpYear,
                Callback<MotuResponse> cb
        );

    }
}
