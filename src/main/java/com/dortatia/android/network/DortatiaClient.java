/*
 * Holds one process-wide REST client and exposes its Retrofit service interface and HTTP-cache
 * upkeep through static methods. onApplicationCreate must run once before the other methods: it
 * builds a DortatiaClientCommon around the DortatiaService interface and a server-URL factory, and
 * stores it in the static field that every other method reads. getService hands out the Retrofit
 * proxy, whose methods either block and return a DTO (log) or return at once and deliver the typed
 * result to a Callback. resetService and flush catch any Throwable and log it, while flushByPath
 * runs its cache scan inside SafetyHelper.tryCatch.
 */
package com.dortatia.android.network;

import android.content.Context;
import com.dortatia.android.expresscheckout.models.ProcessorProperties;

import com.dortatia.android.network.dto.AddAddressRequest;
import com.dortatia.android.network.dto.AddAddressResponse;
import com.dortatia.android.network.dto.AddBillMeLaterResponse;
import com.dortatia.android.network.dto.AddressResponse;
import com.dortatia.android.network.dto.AddressVerificationRequest;
import com.dortatia.android.network.dto.AddressVerificationResponse;
import com.dortatia.android.network.dto.AffiliateLinkResponse;
import com.dortatia.android.network.dto.AnalyticsEventList;
import com.dortatia.android.network.dto.BMLFormData;
import com.dortatia.android.network.dto.BannerFooterResponse;
import com.dortatia.android.network.dto.BannerResponse;
import com.dortatia.android.network.dto.BrandResponse;
import com.dortatia.android.network.dto.CartAddRequest;
import com.dortatia.android.network.dto.CartCountResponse;
import com.dortatia.android.network.dto.CartFrameResponse;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.network.dto.ChangePaymentResponse;
import com.dortatia.android.network.dto.CheckoutFrameResponse;
import com.dortatia.android.network.dto.ConfigResponse;
import com.dortatia.android.network.dto.CustomerResponse;
import com.dortatia.android.network.dto.DeepLinkResponse;
import com.dortatia.android.network.dto.EditAddressRequest;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.network.dto.FilterBarV1Response;
import com.dortatia.android.network.dto.FilterV3Response;
import com.dortatia.android.network.dto.GiftCardBalanceResponse;
import com.dortatia.android.network.dto.ImageLog;
import com.dortatia.android.network.dto.InitPaypalResponse;
import com.dortatia.android.network.dto.InviteAddressList;
import com.dortatia.android.network.dto.LoveResponse;
import com.dortatia.android.network.dto.MobileTokenResponse;
import com.dortatia.android.network.dto.MyFavoritesResponse;
import com.dortatia.android.network.dto.NewTodayResponse;
import com.dortatia.android.network.dto.PaymentMotuAuthResponse;
import com.dortatia.android.network.dto.PaymentResponse;
import com.dortatia.android.network.dto.PaymentsAddResponse;
import com.dortatia.android.network.dto.PaymentsResponse;
import com.dortatia.android.network.dto.PingResponse;
import com.dortatia.android.network.dto.ProductPersonalizationPreviewResponse;
import com.dortatia.android.network.dto.ProductPersonalizationThumbnailResponse;
import com.dortatia.android.network.dto.ResolverResponse;
import com.dortatia.android.network.dto.ReturnAllEligibleResponse;
import com.dortatia.android.network.dto.ReturnFinalizeRequest;
import com.dortatia.android.network.dto.ReturnFinalizeResponse;
import com.dortatia.android.network.dto.ReturnInitializeRequest;
import com.dortatia.android.network.dto.ReturnInitializeResponse;
import com.dortatia.android.network.dto.ReturnStatusResponse;
import com.dortatia.android.network.dto.SearchResponse;
import com.dortatia.android.network.dto.SearchSuggestionsDeprecatedResponse;
import com.dortatia.android.network.dto.SectionsResponse;
import com.dortatia.android.network.dto.SendEmailsResponse;
import com.dortatia.android.network.dto.ZuCardQuickAppResponse;
import com.dortatia.android.sections.model.frame.VerifyAddressModel;
import com.dortatia.android.util.EnvironmentHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.EncodedPath;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * A class that gives you static access to the DortatiaService.  Please be sure to call the {@link DortatiaClient#onApplicationCreate(Context)}
 * method to instatiate the client before referencing it.
 */

public class DortatiaClient
{

    /**
     * Single shared instance. It is null until onApplicationCreate runs and is never reassigned by
     * the code here afterwards, which is why a second onApplicationCreate call throws.
     */
    private static DortatiaClientCommon client;

    /**
     * This method will reset the service.
     */
    public static void resetService() {
        // reset() acts on the existing client object and the static field keeps the same instance,
        // so no second onApplicationCreate is needed or allowed. HandledException is caught before
        // Throwable so it is swallowed without logging, while anything else is logged.
        try {
            client.reset();
        }
        catch (HandledException ignored) {
        }
        catch (Throwable ignored) {
            // Before onApplicationCreate the client is null, so the NullPointerException from
            // reset() lands in this branch and is logged rather than thrown to the caller.
            ErrorHelper.log(ignored);
        }
    }

    /**
     * This method initializes the {@link DortatiaClient}
     * @param context this should be a Application context
     * @throws IllegalStateException if the DortatiaClient has already been initialized
     */
    public static void onApplicationCreate(Context context) {
        // Guards the one-time setup. Replacing the client here would leave services returned by
        // earlier getService calls tied to the old instance and its cache.
        if(client != null){
            throw new IllegalStateException("DortatiaClient has already been initialized");
        }
        // The "HttpCache" name and the 10 are passed to DortatiaClientCommon unchanged. The
        // anonymous factory calls EnvironmentHelper.getServerUrl() each time buildServerUrl runs,
        // so its result follows whatever environment is current at that moment rather than being
        // fixed here.
        client = new DortatiaClientCommon(context,
                                        "HttpCache",
                                        DortatiaService.class,
                new DortatiaClientCommon.ServerUrlFactory()
                {
                    @Override
                    public String buildServerUrl() {
                        return EnvironmentHelper.getServerUrl();
                    }
                }, 10);
    }

    /**
     * The interface used make HTTP calls to Dortatia servers
     * @exception IllegalStateException if the client has not been initialized
     * @return DortatiaService
     */
    public static DortatiaService getService() {
        if (client == null)
            throw new IllegalStateException("Initialize the client first with the application context");
        // The cast holds only while DortatiaService.class is the interface passed to
        // DortatiaClientCommon in onApplicationCreate.
        return (DortatiaService)client.service;
    }

    /**
     * Flush the http cache
     */
    public static void flush() {
        // Before onApplicationCreate, client is null and the resulting exception goes to the
        // Throwable handler and is logged, so the call does nothing else.
        try {
            // Both checks are needed: with no okHttpClient or no cache configured, the cache()
            // calls below would throw instead of being skipped.
            if (client.okHttpClient != null && client.okHttpClient.cache() != null) {
                // flush() first writes any buffered cache data to storage, then evictAll() deletes
                // every stored response. Later requests therefore go to the network until new
                // responses are cached.
                client.okHttpClient.cache().flush();
                client.okHttpClient.cache().evictAll();
            }
        }
        catch (HandledException ignored) {
        }
        catch (Throwable ignored) {
            ErrorHelper.log(ignored);
        }
    }

    /**
     * Flush the http cache by path
     */
    public static void flushByPath(final String path) {
        // The scan runs inside SafetyHelper.tryCatch. Only the IOException that Cache.urls()
        // declares is handled inline here, by logging it.
        SafetyHelper.tryCatch(()->{
                try {
                    // OkHttp's Cache.urls() iterates over the URLs of cached responses, and
                    // removing an entry through this iterator evicts that cached response. No null
                    // checks are made on client or its cache before this call.
                    Iterator<String> iterator = client.okHttpClient.cache().urls();

                    while (iterator.hasNext()) {
                        String url = iterator.next();
                        // This is a plain substring test on the full URL. For example, "/cart/"
                        // matches both ".../v3.2/cart/get/" and ".../v3.2/cart/count/", while
                        // "/cart/add/" does not match ".../v3.2/cart/add", which has no trailing
                        // slash.
                        if (url.contains(path)) {
                            iterator.remove();
                        }
                    }
                } catch (IOException e) {
                    ErrorHelper.log(e);
                }
            });

    }

    /**
     * Retrofit 1 service interface. Each annotation gives the HTTP verb and a path relative to the
     * client's server URL. Each method that takes a Callback returns immediately and later passes
     * either the response, parsed into the declared type, or an error to that callback.
     */
    public interface DortatiaService
    {
        @GET("/v3.2/app/config/")
        void config(Callback<ConfigResponse> callback);

        @GET("/v3.2/ping/")
        void pingServer(Callback<PingResponse> callback);

        /**
         * This method has a return type and no Callback, so Retrofit 1 runs it synchronously on
         * the calling thread and throws RetrofitError on failure. On Android it has to be called
         * off the main thread.
         */
        @POST("/v3.2/log")
        EmptyResponse log(@Body GenericLogList logList);

        /**
         * The ImageLog object is sent as the request body through the adapter's converter, not as
         * form fields.
         */
        @POST("/v3.2/log/image")
        void logImage(@Body ImageLog imageLog, Callback<EmptyResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/log/share/")
        void logShareFromLocation(@Field("url") String url, @Field("location") String location, Callback<EmptyResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/log/notification/")
        void logNotification(@Field("job_id") String jobId, @Field("action") String action, @Field("push_token") String pushToken,Callback<EmptyResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/app/log")
        void logApp(@Field("guid")String guid, @Field("idfa")String idfa, @Field("token")String token, @Field("bundle_name")String bundle_name, Callback<EmptyResponse> callback);

        @POST("/v3.2/log/zip")
        void logAnalyticEvents(@Body AnalyticsEventList analyticsEventList, Callback<EmptyResponse> callback);

        // Home
        @GET("/v3.2/banner/get")
        void getBanners(Callback<BannerResponse> callback);

        /**
         * Banner data is read with a POST here, so the uri travels in the form body rather than in
         * the URL.
         */
        @FormUrlEncoded
        @POST("/v3.2/banner/footer")
        void getBannersFooters(@Field("uri") String uri, Callback<BannerFooterResponse> callback);

        // Events
        @FormUrlEncoded
        @POST("/v3.2/event/get/")
        void getBrandInfo(@Field("event_id") String eventId, Callback<BrandResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/deeplink")
        void deeplink(@Field("scheme") String scheme, Callback<DeepLinkResponse> callback);

        @GET("/v3.2/event/new_today/")
        void getNewToday(Callback<NewTodayResponse> callback);

        @POST("/v5.0{pageName}")
        void getOrderDetailsV1Response(@EncodedPath("pageName") String pageName, Callback<SectionsResponse> callback);

        /**
         * Several methods share the GET "/v5.0{pageName}" template and differ only in the type
         * Retrofit parses the reply into. The caller chooses how the response is decoded by
         * choosing the method.
         */
        @GET("/v5.0{pageName}")
        void getPage(@EncodedPath("pageName") String pageName, Callback<SectionsResponse> callback);

        /**
         * Each map entry is added to the URL as its own query parameter after the unencoded page
         * path.
         */
        @GET("/v5.0{pageName}")
        void getPage(@EncodedPath("pageName") String pageName, @QueryMap Map<String, String> options, Callback<SectionsResponse> callback);

        @GET("/v5.0{pageName}")
        void getUIManagerV1Response(@EncodedPath("pageName") String pageName, Callback<SectionsResponse> callback);

        @GET("/v5.0{pageName}")
        void getFilterBarSpanResults(@EncodedPath("pageName") String pageName, Callback<FilterV3Response> callback);

        @GET("/v5.0{pageName}")
        void getFilterBarV1Response(@EncodedPath("pageName") String pageName, Callback<FilterBarV1Response> callback);

        /**
         * Gift card balance also goes through the generic page template, so the caller supplies
         * the entire route after "/v5.0".
         */
        @GET("/v5.0{pageName}")
        void getGiftCardBalanceResponse(@EncodedPath("pageName") String pageName, Callback<GiftCardBalanceResponse> callback);

        /**
         * event_id is an int here but a String in getBrandInfo. Form encoding sends it as decimal
         * text either way.
         */
        @FormUrlEncoded
        @POST("/v3.2/event/love")
        void loveEvent(@Field("event_id") int eventId, Callback<LoveResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/event/unlove/")
        void unloveEvent(@Field("event_id") int eventId, Callback<EmptyResponse> callback);

        @GET("/v3.2/favorite/myFavorites/")
        void getMyFavorites(Callback<MyFavoritesResponse> callback);

        /**
         * page and results are sent as decimal text form fields. No range is checked on the client
         * side.
         */
        @FormUrlEncoded
        @POST("/v3.2/product/search/")
        void doSearch(@Field("query") String query, @Field("page") int page, @Field("results") int results, Callback<SearchResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/customer/notify/")
        void notifyCustomer(@Field("product_id") int productId, Callback<EmptyResponse> callback);

        @Deprecated
        @GET("/v5.0/search/suggestions")
        void getSearchSuggestionsDeprecated(@Query("searchTerm") String searchTerm, Callback<SearchSuggestionsDeprecatedResponse> callback);

        /**
         * Same URL and query as the deprecated method, but here the reply is parsed as a
         * SectionsResponse instead of the older response type.
         */
        @GET("/v5.0/search/suggestions")
        void getSearchSuggestions(@Query("searchTerm") String searchTerm, Callback<SectionsResponse> callback);

        @GET("/v5.0/search/results")
        void getSearchResults(@Query("searchTerm") String searchTerm, Callback<SectionsResponse> callback);

        // Cart
        @GET("/v3.2/cart/get/")
        void getCart(Callback<CartResponse> callback);

        @GET("/v3.2/cart/count/")
        void getCartCount(Callback<CartCountResponse> callback);

        /**
         * The whole map is the request body and goes through the converter, not through form
         * encoding. Its keys and values are whatever the caller puts in.
         */
        @POST("/v3.2/cart/update_batch")
        void batchCartUpdate(@Body Map<String, String> cartItems, Callback<CartResponse> callback);

        @POST("/v3.2/cart/add/")
        void addToCart(@Body CartAddRequest cartAddRequest, Callback<CartResponse> callback);

        /**
         * is_buy_now goes into the URL query while the CartAddRequest stays in the body. This path
         * has no trailing slash, unlike addToCart, so the two are distinct URLs, which matters for
         * flushByPath substring matching.
         */
        @POST("/v3.2/cart/add")
        void addToCartBuyNow(@Body CartAddRequest cartAddRequest, @Query("is_buy_now") String buyNow, Callback<CartResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/cart/update")
        void cartUpdate(@Field("cart_item_id") String cartId, @Field("quantity") int quantity, Callback<CartResponse> callback);

        /**
         * This overload adds the use_installments field. The shorter cartUpdate posts only the
         * item id and quantity to the same path.
         */
        @FormUrlEncoded
        @POST("/v3.2/cart/update")
        void cartUpdate(@Field("cart_item_id") String cartId, @Field("quantity") int quantity, @Field("use_installments") int useInstallments, Callback<CartResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/cart/add_coupon/")
        void redeemCoupon(@Field("coupon") String couponCode, Callback<CartResponse> callback);

        /**
         * Sends the same coupon field as redeemCoupon; the two differ only by the trailing slash
         * on the path.
         */
        @FormUrlEncoded
        @POST("/v3.2/cart/add_coupon")
        void cartAddCoupon(@Field("coupon") String couponCode, Callback<CartResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/cart/remove/")
        void removeFromCart(@Field("cart_item_id") String cartId, Callback<CartResponse> callback);

        @POST("/v5.0{pageName}")
        void setCartFramePost(@Path(encode = false, value = "pageName") String pageName, @Body Object body, Callback<CartFrameResponse> callback);

        @PATCH("/v5.0{pageName}")
        void setCartFramePatch(@Path(encode = false, value = "pageName") String pageName, @Body Object body, Callback<CartFrameResponse> callback);

        /**
         * The cart-frame POST, PATCH and DELETE methods share one path template and response type.
         * They differ only in verb and in whether a body is sent, and DELETE takes none.
         */
        @DELETE("/v5.0{pageName}")
        void setCartFrameDelete(@Path(encode = false, value = "pageName") String pageName, Callback<CartFrameResponse> callback);

        @POST("/v5.0{pageName}")
        void setCheckoutFramePost(@Path(encode = false, value = "pageName") String pageName, @Body Object body, Callback<CheckoutFrameResponse> callback);

        @PATCH("/v5.0{pageName}")
        void setCheckoutFramePatch(@Path(encode = false, value = "pageName") String pageName, @Body Object body, Callback<CheckoutFrameResponse> callback);

        @DELETE("/v5.0{pageName}")
        void setCheckoutFrameDelete(@Path(encode = false, value = "pageName") String pageName, Callback<CheckoutFrameResponse> callback);

        /**
         * A String body goes through the adapter's converter like any other body object, so how it
         * is written depends on that converter.
         */
        @POST("/v5.0{pageName}")
        void setGenericPost(@EncodedPath("pageName") String pageName, @Body String stringBody, Callback<EmptyResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/shipping/address/")
        void setCartShippingAddress(@Field("address_id") String addressId, Callback<CartResponse> callback);

        /**
         * Mixes two kinds of parameter: address_id travels in the form body and cart_id is added
         * to the URL query.
         */
        @FormUrlEncoded
        @POST("/v3.2/shipping/address")
        void setCartShippingAddressBuyNow(@Field("address_id") String addressId, @Query("cart_id") String cartId, Callback<CartResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/shipping/set/")
        void setShippingMethod(@Field("method") String method, Callback<CartResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/payment/set/")
        void setPaymentMethod(@Field("profile_id") String profileId, @Field("default") int setDefault, Callback<CartResponse> callback);

        /**
         * Without setDefault, the default field is left out of the request entirely rather than
         * being sent as 0.
         */
        @FormUrlEncoded
        @POST("/v3.2/payment/set/")
        void setPaymentMethod(@Field("profile_id") String profileId, Callback<CartResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/payment/set")
        void setPaymentMethodBuyNow(@Field("profile_id") String profileId, @Query("cart_id") String cartId, Callback<CartResponse> callback);

        /**
         * The encrypted card request is typed as Object and serialized from whatever class the
         * caller passes.
         */
        @POST("/v3.2/payment/add/")
        void addCreditCard(@Body Object motuEncryptedRequest, Callback<PaymentsAddResponse> callback);

        @POST("/v3.2/payment/add")
        void addCreditCardBuyNow(@Body Object motuEncryptedRequest,@Query("cart_id") String cartId, Callback<PaymentsAddResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/payment/addPromo/")
        void addPromo(@Field("profile_id") String profileId, @Field("promo_id") String promoId, Callback<EmptyResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/payment/removePromo")
        void removePromo(@Field("profile_id") String profileId, @Field("promo_id") String promoId, Callback<EmptyResponse> callback);

        /**
         * Lists payments for one order by posting increment_id, whereas getPayments reads the same
         * path with GET and no parameters.
         */
        @FormUrlEncoded
        @POST("/v3.2/payment/all/")
        void getEzPayPayments(@Field("increment_id") String incrementId, Callback<PaymentsResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/payment/remove/")
        void removeCreditCard(@Field("profile_id") String profileId, Callback<EmptyResponse> callback);

        /**
         * The template already carries a fixed responseModel query, and cart_id is appended after
         * it. profileId is inserted unencoded, so any "/" or "?" in it changes the URL.
         */
        @DELETE("/v5.0/checkout/payment-profiles/{profileId}?responseModel=PaymentSelectionFrameV1")
        void removePaymentMethod(@Path(value = "profileId", encode = false) String profileId, @Query("cart_id") String cartId, Callback<SectionsResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/address/changeOrder/")
        void setShippingAddressForOrder(@Field("increment_id") String increment_id, @Field("address_id") String addressId, Callback<EmptyResponse> callback);

        @GET("/v3.2/payment/all/")
        void getPayments(Callback<PaymentsResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/payment/captureBillMeLater/")
        void captureBillMeLater(@Field("rspCd") String responseCode, @Field("token") String token, @Field("reference_id") String referenceId, Callback<EmptyResponse> callback);

        @POST("/v3.2/payment/addBillMeLater/")
        void addBillMeLater(@Body BMLFormData bmlFormData, Callback<AddBillMeLaterResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/payment/capturePaypal/")
        void capturePaypal(@Field("token") String token, @Field("payer_id") String payerId, Callback<EmptyResponse> callback);

        /**
         * Posts to any path under the server root. The path is inserted unencoded after the
         * leading "/", and the ResponseCallback receives the raw Response rather than a converted
         * DTO.
         */
        @POST(value = "/{path}")
        void postBody(@Path(value = "path", encode = false) String path, @Body Object body, ResponseCallback callback);

        /**
         * The int argument is sent under the checkout_with_paypal field name.
         */
        @FormUrlEncoded
        @POST("/v3.2/checkout/paypal/")
        void initPaypal(@Field("checkout_with_paypal") int testGroup, Callback<InitPaypalResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/return/initialize")
        void returnInitialize(@Field("products") ReturnInitializeRequest returnInitRequest, Callback<ReturnInitializeResponse> callback);

        /**
         * shipping_option is sent as a decimal text field alongside the products field.
         */
        @FormUrlEncoded
        @POST("/v3.2/return/finalize")
        void returnFinalize(
                @Field("products") ReturnFinalizeRequest request,
                @Field("shipping_option") int shippingOption,
                final Callback<ReturnFinalizeResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/return/status")
        void returnStatus(@Field("return_id") String returnId, Callback<ReturnStatusResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/return/all_eligible")
        void returnAllEligible(@Field("item_id") String itemId, Callback<ReturnAllEligibleResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/return/resend")
        void returnResend(@Field("return_id") String returnId, Callback<EmptyResponse> callback);

        /**
         * Like setToggle and the currency and country setters, this returns a ConfigResponse, so
         * each of these settings calls hands back a config result.
         */
        @FormUrlEncoded
        @POST("/v3.2/notification/upcoming")
        void updateUpcomingNotification(@Field("enabled") int enabled, @Field("event_id") String eventId, Callback<ConfigResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/toggle/set")
        void setToggle(@Field("control_id") String controlId, @Field("enabled") int enabled, @Field("time") String seconds, Callback<ConfigResponse> callback);

        /**
         * This overload sends no time field. In the longer overload the time value is a String
         * even though its parameter is named seconds.
         */
        @FormUrlEncoded
        @POST("/v3.2/toggle/set")
        void setToggle(@Field("control_id") String controlId, @Field("enabled") int enabled, Callback<ConfigResponse> callback);

        /**
         * switchCurrency is overloaded. This version posts a currency_code field to
         * /v3.2/currency/set, while the no-argument version issues a GET to a different path and
         * returns EmptyResponse.
         */
        @FormUrlEncoded
        @POST("/v3.2/currency/set")
        void switchCurrency(@Field("currency_code") String currencyCode, Callback<ConfigResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/country/set")
        void switchCountry(@Field("country_code") String countryCode, Callback<ConfigResponse> callback);

        @GET("/v3.2/customer/switch_currency/")
        void switchCurrency(Callback<EmptyResponse> callback);

        //Addresses
        @GET("/v3.2/address/all/")
        void getAddresses(Callback<AddressResponse> callback);

        /**
         * Uses the v5.0 verify endpoint, with a VerifyAddressModel body and a SectionsResponse
         * reply, separate from the v3.2 addressVerify call further down.
         */
        @POST("/v5.0/checkout/addresses/verify/")
        void verifyAddress(@Body VerifyAddressModel model, Callback<SectionsResponse> callback);

        /**
         * Same path as getAddresses, but POSTing increment_id asks for the addresses of a single
         * order.
         */
        @FormUrlEncoded
        @POST("/v3.2/address/all/")
        void getAddressesForOrderId(@Field("increment_id") String orderId, Callback<AddressResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/address/remove/")
        void removeShippingAddress(@Field("address_id") String addressId, Callback<EmptyResponse> callback);

        @POST("/v3.2/address/update/")
        void editShippingAddress(@Body EditAddressRequest addressObject, Callback<AddAddressResponse> callback);

        /**
         * processor_properties carries a ProcessorProperties object as a form field, so form-field
         * handling writes it rather than the body converter.
         */
        @FormUrlEncoded
        @POST("/v3.2/checkout/pay")
        void pay(@Field("profile_id") String profileId,
                 @Field("processor_properties") ProcessorProperties processorProperties,
                 Callback<PaymentResponse> callback);

        @GET("/v3.2/customer/get/")
        void getCustomer(Callback<CustomerResponse> callback);

        @GET("/v3.2/customer/mobiletoken")
        void getMobileToken(Callback<MobileTokenResponse> callback);

        /**
         * One overload takes a ready-made path after "/v5.0". The next builds the path itself,
         * e.g. productId 42 and eventId "7" give "/v5.0/product/42/requirements?eventId=7".
         */
        @GET("/v5.0{pageName}")
        void getProductRequirements(
                @Path(encode = false, value = "pageName") String pageName,
                Callback<ProductRequirementsResponse> callback);

        @GET("/v5.0/product/{id}/requirements")
        void getProductRequirements(@Path("id") int productId, @Query("eventId") String eventId,
                Callback<ProductRequirementsResponse> callback);

        /**
         * The product id goes into the path as decimal text, and the whole configuration is sent
         * as one string form field named config.
         */
        @FormUrlEncoded
        @POST("/v5.0/product/{id}/customize/preview")
        void getPersonalizedProductPreviewImages(@Path("id") int productId,
                @Field("config") String config,
                Callback<ProductPersonalizationPreviewResponse> callback);

        /**
         * Here the id is a String and is URL-encoded by Retrofit, because encode keeps its
         * default, unlike the encode = false paths above.
         */
        @FormUrlEncoded
        @POST("/v5.0/vendor/{id}/preview/convert")
        void getPersonalizedProductThumbnailImage(@Path("id") String productId,
                @Field("vendorResponses") String personalizationValues,
                Callback<ProductPersonalizationThumbnailResponse> callback);


        @GET("/v5.0{resolverPath}")
        void getResolverData(
                @EncodedPath("resolverPath") String pageName,
                Callback<ResolverResponse> callback);

        @GET("/v3.2/customer/validate/")
        void validateCustomer(Callback<CustomerResponse> callback);

        /**
         * Email and password travel in the form body, not the URL, and signup_gdpr is sent as an
         * int both here and at login.
         */
        @FormUrlEncoded
        @POST("/v3.2/customer/create/")
        void signUpUser(
                @Field("email") String email,
                @Field("password") String password,
                @Field("signup_gdpr") int signupGdpr,
                Callback<CustomerResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/customer/fblogin/")
        void authenticateViaFB(@Field("token") String token, Callback<CustomerResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/customer/login/")
        void authenticateUser(
                @Field("email") String userName,
                @Field("password") String password,
                @Field("signup_gdpr") int signupGdpr,
                Callback<CustomerResponse> callback);

        /**
         * Three methods post to /v3.2/customer/update/, each carrying just one different field in
         * its request.
         */
        @FormUrlEncoded
        @POST("/v3.2/customer/update/")
        void updateCustomer(@Field("signup_gdpr") int customerGdprVersion, Callback<CustomerResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/customer/update/")
        void updateCustomerAffiliateState(@Field("affiliate_toggle_state") int affiliateToggleState, Callback<CustomerResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/customer/update/")
        void updateCustomerAffiliateImpactId(@Field("impact_id") String affiliateImpactId, Callback<CustomerResponse> callback);

        @GET("/v5.0/affiliatelink")
        void getAffiliateLink(@Query("url") String Url, Callback<AffiliateLinkResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/customer/forgot_password/")
        void forgotPassword(@Field("email") String email, Callback<EmptyResponse> callback);

        /**
         * POST with no body or fields; only the request itself is sent.
         */
        @POST("/v3.2/customer/logout")
        void logoffUser(Callback<EmptyResponse> callback);

        @POST("/v3.2/address/add/")
        void addShippingAddress(@Body AddAddressRequest addressAccount, Callback<AddAddressResponse> callback);

        @POST("/v3.2/address/verify/")
        void addressVerify(@Body AddressVerificationRequest addressVerificationRequest, Callback<AddressVerificationResponse> callback);

        @GET("/v3.2/payment/motuToken")
        void paymentMotuToken(Callback<PaymentMotuAuthResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/payment/motu")
        void addMotuCreditCard(@FieldMap Map<String, String> motuEncryptedRequest,
                               @Query("cart_id") String cartId, Callback<CartResponse> callback);

        /**
         * The reason is sent as a query parameter because this DELETE has no body.
         */
        @DELETE("/v5.0{pageName}")
        void removeOrderItem(@Path(value = "pageName", encode = false) String pageName, @Query("reason") String returnReason, Callback<SectionsResponse> callback);

        @POST("/v3.2/invite/submitEmails/")
        void submitEmails(@Body InviteAddressList addressCollection, Callback<SendEmailsResponse> callback);

        /**
         * The screenshot is sent as a text form field named image, so the caller must already hold
         * it as a string.
         */
        @FormUrlEncoded
        @POST("/v3.2/bug/submit")
        void bugSubmit(@Field("subject") String subject,
                       @Field("body") String body,
                       @Field("image") String screenshot,
                       Callback<EmptyResponse> callback);

        @FormUrlEncoded
        @POST("/v3.2/payment/changeOrder/")
        void changeOrderPaymentMethod(
                @Field("payment_id") String paymentId,
                @Field("increment_id") String incrementId,
                Callback<ChangePaymentResponse> callback);

        /**
         * Only the payload string the caller passes is sent; nothing in this interface transforms
         * it.
         */
        @FormUrlEncoded
        @POST("/v5.0/zucard/quickapp/apply")
        void zuCardQuickAppApply(@Field("motu_encrypted_payload") String motuEncryptedPayload, Callback<ZuCardQuickAppResponse> callback);

        /**
         * GET with no parameters; the EmptyResponse callback reports only success or failure.
         */
        @GET("/v5.0/zucard/quickApp/decline")
        void zuCardQuickAppDecline(Callback<EmptyResponse> callback);
    }
}
