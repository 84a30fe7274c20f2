/*
 * Keeps a set of data caches for the cart, payments, shipping addresses, banner footer, page
 * sections and several screen states in a fragment that is retained across configuration changes,
 * and runs an image-picking flow. Almost every public method forwards its arguments unchanged to
 * the inner DataCache. DataCache passes them on to the matching cache object and rebuilds the cart
 * or banner cache on demand if it is null. clearAllCaches swaps in a fresh DataCache but carries
 * the existing sections cache over to it. Image picking stores one listener, optionally asks for
 * storage permission, opens the system content picker and hands the chosen Uri back in
 * onActivityResult.
 */
package com.dortatia.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dortatia.android.cache.AddAddressRequestCache;
import com.dortatia.android.cache.AddAddressResponseCache;
import com.dortatia.android.cache.AddressVerificationResponseCache;
import com.dortatia.android.cache.AgeVerificationModalCache;
import com.dortatia.android.cache.BannerFooterDataCache;
import com.dortatia.android.cache.CartDataCache;
import com.dortatia.android.cache.ExpressCheckoutDataCache;
import com.dortatia.android.cache.GiftMessageComposerCache;
import com.dortatia.android.cache.SectionsDataCache;
import com.dortatia.android.cache.SectionsDataCache.SectionsDataListener;
import com.dortatia.android.fragment.listener.AddAddressResponseListener;
import com.dortatia.android.fragment.listener.AddressVerificationResponseListener;
import com.dortatia.android.fragment.listener.CartDataListener;
import com.dortatia.android.fragment.listener.PaymentsDataListener;
import com.dortatia.android.fragment.listener.ShippingAddressesDataListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.AddAddressRequest;
import com.dortatia.android.network.dto.AddressVerificationRequest;
import com.dortatia.android.network.dto.BannerFooterResponse;
import com.dortatia.android.network.dto.CartAddRequest;
import com.dortatia.android.network.dto.CartAddress;
import com.dortatia.android.network.dto.CreditCard;
import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.orders.cancels.OrderCancelReasonsCache;
import com.dortatia.android.sections.SectionData;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.view.SectionsRecyclerViewImpl;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.PermissionUtil;
import com.dortatia.android.util.UiStateHelper;
import com.dortatia.android.util.UriHelper;

import java.util.Map;

import retrofit.client.Response;

public class DataServiceFragment extends Fragment {

    /**
     * Relative endpoint whose HTTP cache entries clearOrdersCache flushes, next to the orders view
     * path.
     */
    private static final String ORDERS_PAGINATION_ENDPOINT = "orders/items";

    /**
     * Volatile because clearAllCaches replaces the whole instance, and other threads reading this
     * field must then see the new object rather than a stale one.
     */
    private volatile DataCache dataCache;

    /**
     * Built eagerly here, so dataCache is non-null from construction on and no forwarding method
     * has to check it.
     */
    public DataServiceFragment() {
        dataCache = new DataCache();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Retaining the instance keeps dataCache and all its caches alive through rotation
            // instead of rebuilding them empty. A HandledException is ignored, and any other
            // Throwable is only logged, so onCreate never fails because of this call.
            setRetainInstance(true);
        } catch (HandledException handledException) {
            // We don't try to handle an exception here.
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    /**
     * Callback through which the banner footer cache delivers its response to the caller.
     */
    public interface BannerFooterDataListener {
        void onNewBannerFooterData(BannerFooterResponse bannerFooterData);
    }

    public void loadCartData(boolean forceFreshData, CartDataListener listener, ErrorDelegate errorDelegate) {
        // forceFreshData is passed straight to the cart cache. If clearCartCache ran earlier, this
        // call first builds a new empty CartDataCache.
        dataCache.loadCartCacheData(forceFreshData, listener, errorDelegate);
    }

    public void removeCartItem(String itemId, CartDataListener dataListener, ErrorDelegate errorDelegate) {
        dataCache.removeItemFromCart(itemId, dataListener, errorDelegate);
    }

    public void updateCartItemQty(String orderItemId, int qty, CartDataListener listener, ErrorDelegate errorDelegate) {
        dataCache.updateCartItemQty(orderItemId, qty, listener, errorDelegate);
    }

    public void updateCartItemEZPay(String cartId, int orderItemId, boolean isEzPay, CartDataListener cartDataListener, ErrorDelegate errorDelegate) {
        dataCache.updateCartItemEZPay(cartId, orderItemId, isEzPay, cartDataListener, errorDelegate);
    }

    public void getShippingAddressList(ShippingAddressesDataListener listener, ErrorDelegate errorDelegate) {
        dataCache.getShippingAddressList(listener, errorDelegate);
    }

    public void getShippingAddressListForOrder(String orderId, ShippingAddressesDataListener listener, ErrorDelegate errorDelegate) {
        dataCache.getShippingAddressListForOrder(orderId, listener, errorDelegate);
    }

    public void setCartShippingAddress(String addressId, String cartId, CartDataListener listener, ErrorDelegate errorDelegate) {
        dataCache.setCartShippingAddress(addressId, cartId, listener, errorDelegate);
    }

    public void getPaymentProfilesList(PaymentsDataListener listener, ErrorDelegate errorDelegate) {
        dataCache.getPaymentProfilesList(listener, errorDelegate);
    }
    
    public void getEzPayPaymentProfilesList(String cartId, PaymentsDataListener listener, ErrorDelegate errorDelegate) {
        dataCache.getEzPayPaymentProfilesList(cartId, listener, errorDelegate);
    }

    public void setCartPaymentProfile(String paymentProfileId, String cartId, CartDataListener listener, ErrorDelegate errorDelegate) {
        dataCache.setCartPaymentProfile(paymentProfileId, cartId, listener, errorDelegate);
    }

    public void addPaymentProfile(CreditCard creditCard, CartAddress address, String ccVerificationCode, Boolean saveCreditCard, String userAction, CartDataListener listener, ErrorDelegate errorDelegate) {
        dataCache.addPaymentProfile(creditCard, address, ccVerificationCode, saveCreditCard, userAction, listener, errorDelegate);
    }

    /**
     * Convenience overload that passes Boolean.FALSE for shouldAddProductToOrder and delegates to
     * the full overload below.
     */
    public void addToCart(ProductV2 product, String variantId, String cartId, int quantity, Map<String, String> customizedOptions, CartDataListener listener, ErrorDelegate errorDelegate) {
        addToCart(product, variantId, cartId, quantity, customizedOptions, Boolean.FALSE, listener, errorDelegate);
    }

    public void addToCart(ProductV2 product, String variantId, String cartId, int quantity, Map<String, String> customizedOptions, Boolean shouldAddProductToOrder, CartDataListener listener, ErrorDelegate errorDelegate) {
        dataCache.addToCart(product, variantId, cartId, quantity, customizedOptions, shouldAddProductToOrder, listener, errorDelegate);
    }

    /**
     * For this request-object form, DataCache always passes Boolean.FALSE for
     * shouldAddProductToOrder.
     */
    public void addToCart(ProductV2 product, CartAddRequest cartAddRequest, CartDataListener listener, ErrorDelegate errorDelegate) {
        dataCache.addToCart(product, cartAddRequest, listener, errorDelegate);
    }

    public void loadBannerFooter(boolean forceFresh, Uri uri, BannerFooterDataListener bannerFooterListener, ErrorDelegate errorDelegate) {
        dataCache.loadBannerFooterData(forceFresh, uri, bannerFooterListener, errorDelegate);
    }

    public void clearCartCache() {
        dataCache.clearCartCache();
    }

    /**
     * Drops every cached form of the orders screen: HTTP responses for the view path and for the
     * pagination endpoint, the sections model for the orders Uri, and the saved list scroll state.
     * Without the last step, a rebuilt orders list could be restored to a stale position.
     */
    public void clearOrdersCache() {
        Uri orderUri = UriHelper.Navigation.buildViewOrdersUri();
        clearHttpCache(orderUri.getPath());
        clearHttpCache(ORDERS_PAGINATION_ENDPOINT);
        dataCache.clearSectionsData(orderUri);
        // The state key is the rotation-key constant followed by the orders Uri path, so only the
        // orders screen's saved layout state is removed.
        UiStateHelper.CACHE.remove(SectionsRecyclerViewImpl.ROTATION_CACHE_KEY__RECYCLER_MANAGER_STATE + orderUri.getPath());
    }

    public int getCartCount() {
        // Because the cart cache is rebuilt when null, this returns whatever a new empty cart
        // cache reports after clearCartCache, rather than failing.
        return dataCache.getCartCount();
    }

    public void addressVerify(AddressVerificationRequest addressVerificationRequest, AddressVerificationResponseListener addressVerificationResponseListener, ErrorDelegate errorDelegate) {
        dataCache.addressVerify(addressVerificationRequest, addressVerificationResponseListener, errorDelegate);
    }

    public AddAddressRequest getAddAddressRequest() {
        return dataCache.getAddAddressRequest();
    }

    /**
     * Stores a draft add-address request in the retained cache so a form can get it back with
     * getAddAddressRequest after rotation.
     */
    public void saveAddAddressRequest(AddAddressRequest addAddressRequest) {
        dataCache.saveAddAddressRequest(addAddressRequest);
    }

    public void clearAddAddressRequest() {
        dataCache.clearAddAddressRequest();
    }

    public void addShippingAddress(AddAddressRequest addAddressRequest, AddAddressResponseListener addAddressResponseListener, ErrorDelegate errorDelegate) {
        dataCache.addShippingAddress(addAddressRequest, addAddressResponseListener, errorDelegate);
    }

    public void setShippingMethod(String shipVia, CartDataListener listener, ErrorDelegate errorDelegate) {
        dataCache.setShippingMethod(shipVia, listener, errorDelegate);
    }

    public void loadSectionsData(boolean forceFresh, SectionsDataListener sectionsDataListener, Uri uri, ErrorDelegate errorDelegate) {
        // Passes -1 as cachePeriodMillis. How that value is read is left entirely to
        // SectionsDataCache.
        loadSectionsData(forceFresh, sectionsDataListener, uri, errorDelegate, -1);
    }

    public void loadSectionsData(boolean forceFresh, SectionsDataListener sectionsDataListener, Uri uri, ErrorDelegate errorDelegate, int cachePeriodMillis) {
        dataCache.getSectionsData(forceFresh, sectionsDataListener, uri, errorDelegate, cachePeriodMillis);
    }

    /**
     * Unpacks the uri, model and cache period from the SectionData and feeds them to the
     * period-based overload.
     */
    public void updateSectionsData(@NonNull SectionData sectionData) {
        updateSectionsData(sectionData.getUri(), sectionData.getModel(), sectionData.getCachePeriodMillis());
    }

    public void updateSectionsData(Uri uri, FrameModel frameModel, int cachePeriodMillis) {
        dataCache.updateSectionsData(uri, frameModel, cachePeriodMillis);
    }

    /**
     * Variant that gives the sections cache the Retrofit Response alongside the model in place of
     * an explicit cache period.
     */
    public void updateSectionsData(Uri uri, FrameModel frameModel, Response response) {
        dataCache.updateSectionsData(uri, frameModel, response);
    }

    public void clearSectionsData(Uri uri) {
        dataCache.clearSectionsData(uri);
    }

    /**
     * Writes both the composed text and the modal-visibility flag in one call, so the gift
     * composer can restore both after a configuration change.
     */
    public void loadGiftMsgComposerData(String msgText, boolean shouldModalBeDisplayed) {
        dataCache.loadGiftComposerCache(msgText, shouldModalBeDisplayed);
    }

    /**
     * This getter and the four below return the live cache objects held by the current DataCache.
     * After clearAllCaches, a reference fetched earlier still points to the discarded instance.
     */
    public AddAddressRequestCache getAddressRequestDataCache() {
        return dataCache.addAddressRequestCache;
    }

    public GiftMessageComposerCache getGiftMsgComposeCache() {
        return dataCache.giftMessageComposerCache;
    }

    public AgeVerificationModalCache getAgeGateModalCache() {
        return dataCache.ageVerificationModalCache;
    }

    public OrderCancelReasonsCache getOrderCancelReasonsDataCache() {
        return dataCache.orderCancelReasonsCache;
    }

    public ExpressCheckoutDataCache getExpressCheckoutDataCache() {
        return dataCache.expressCheckoutDataCache;
    }

    /**
     * The getter results for every cache but sections become stale after this call. Holders of the
     * sections cache keep a live object, because its identity is preserved and only its contents
     * are emptied.
     */
    public void clearAllCaches() {
        // The sections cache instance is kept across the reset; only its data is cleared.
        SectionsDataCache savedSectionsDataCache = dataCache.sectionsCache;
        dataCache = new DataCache();
        savedSectionsDataCache.clearAllSectionsData();
        // Reattaches the saved instance after the new DataCache has created its own
        // SectionsDataCache, which is discarded here.
        dataCache.sectionsCache = savedSectionsDataCache;
    }

    private void clearHttpCache(String endpoint) {
        // Flushes the HTTP client's cached responses for the given path or endpoint string.
        DortatiaClient.flushByPath(endpoint);
    }

    /**
     * Inner holder with one instance of each cache. The only field set to null in this code is
     * cartCache, through clearCartCache, and the cart and banner footer getters rebuild their
     * caches when they find null.
     */
    private class DataCache {
        // Retained Data
        private CartDataCache cartCache = new CartDataCache();

        private BannerFooterDataCache bannerFooterDataCache = new BannerFooterDataCache();

        private SectionsDataCache sectionsCache = new SectionsDataCache();

        private GiftMessageComposerCache giftMessageComposerCache = new GiftMessageComposerCache();

        private OrderCancelReasonsCache orderCancelReasonsCache = new OrderCancelReasonsCache();

        private AddAddressRequestCache addAddressRequestCache = new AddAddressRequestCache();

        private AddAddressResponseCache addAddressResponseCache = new AddAddressResponseCache();

        private AddressVerificationResponseCache addressVerificationResponseCache = new AddressVerificationResponseCache();

        private AgeVerificationModalCache ageVerificationModalCache = new AgeVerificationModalCache();

        private ExpressCheckoutDataCache expressCheckoutDataCache = new ExpressCheckoutDataCache();

        /**
         * Lazy accessor used by every cart-related method, so clearCartCache never leaves those
         * methods facing a null cache.
         */
        public CartDataCache getCartDataCache() {
            if (cartCache == null) {
                cartCache = new CartDataCache();
            }
            return cartCache;
        }

        public void loadCartCacheData(boolean forceFresh, CartDataListener dataListener, ErrorDelegate errorDelegate) {
            getCartDataCache().updateCartData(forceFresh, dataListener, errorDelegate);
        }

        public void removeItemFromCart(String itemId, CartDataListener dataListener, ErrorDelegate errorDelegate) {
            getCartDataCache().discardCartItem(itemId, dataListener, errorDelegate);
        }

        public void updateCartItemQty(String orderItemId, int qty, CartDataListener listener, ErrorDelegate errorDelegate) {
            getCartDataCache().updateCartItemQty(orderItemId, qty, listener, errorDelegate);
        }

        public void updateCartItemEZPay(String cartId, int orderItemId, boolean isEzPay, CartDataListener cartDataListener, ErrorDelegate errorDelegate) {
            getCartDataCache().updateCartItemEZPay(cartId, orderItemId, isEzPay, cartDataListener, errorDelegate);
        }

        public void setCartShippingAddress(String addressId, String cartId, CartDataListener listener, ErrorDelegate errorDelegate) {
            getCartDataCache().setCartShippingAddress(addressId, cartId, listener, errorDelegate);
        }

        public void setCartPaymentProfile(String paymentProfileId, String cartId, CartDataListener listener, ErrorDelegate errorDelegate) {
            getCartDataCache().setCartPaymentProfile(paymentProfileId, cartId, listener, errorDelegate);
        }

        public void getPaymentProfilesList(PaymentsDataListener listener, ErrorDelegate errorDelegate) {
            getCartDataCache().getPaymentProfilesList(listener, errorDelegate);
        }
        
        public void getEzPayPaymentProfilesList(String cartNumber, PaymentsDataListener listener, ErrorDelegate errorDelegate) {
            // Forwards the cart id under the name cartNumber to the cart cache's EZPay payment
            // profile lookup.
            getCartDataCache().getPaymentEzPayProfilesList(cartNumber, listener, errorDelegate);
        }

        public void addPaymentProfile(CreditCard creditCard, CartAddress address, String ccVerificationCode, Boolean saveCreditCard, String userAction, CartDataListener listener, ErrorDelegate errorDelegate) {
            getCartDataCache().addPaymentProfile(creditCard, address, ccVerificationCode, saveCreditCard, userAction, listener, errorDelegate);
        }

        public void getShippingAddressList(ShippingAddressesDataListener dataListener, ErrorDelegate errorDelegate) {
            getCartDataCache().getShippingAddresses(dataListener, errorDelegate);
        }

        public void getShippingAddressListForOrder(String orderId, ShippingAddressesDataListener dataListener, ErrorDelegate errorDelegate) {
            getCartDataCache().getShippingAddressesForOrderId(orderId, dataListener, errorDelegate);
        }

        public void addToCart(ProductV2 product, String variantId, String cartId, int quantity, Map<String, String> customizedOptions, Boolean shouldAddProductToOrder, CartDataListener listener, ErrorDelegate errorDelegate) {
            getCartDataCache().addToCart(product, variantId, cartId, quantity, customizedOptions, shouldAddProductToOrder, listener, errorDelegate);
        }

        public void addToCart(ProductV2 product, CartAddRequest cartAddRequest, CartDataListener listener, ErrorDelegate errorDelegate) {
            // Adds Boolean.FALSE as the shouldAddProductToOrder argument that this overload's
            // callers cannot supply.
            getCartDataCache().addToCart(product, cartAddRequest, Boolean.FALSE, listener, errorDelegate);
        }

        public void setShippingMethod(String shipVia, CartDataListener listener, ErrorDelegate errorDelegate) {
            getCartDataCache().setShippingMethod(shipVia, listener, errorDelegate);
        }

        public void clearCartCache() {
            // Discards the cached cart entirely. The next cart call goes through getCartDataCache
            // and starts from a new, empty CartDataCache.
            cartCache = null;
        }

        public void loadBannerFooterData(boolean shouldForceFreshData, Uri lastSelectionPath, BannerFooterDataListener dataListener, ErrorDelegate errorDelegate) {
            // Passes the force flag and the last selected Uri to the banner footer cache, which
            // reports back through dataListener or errorDelegate.
            getBannerFooterDataCache().updateBannerFooterData(shouldForceFreshData, lastSelectionPath, dataListener, errorDelegate);
        }

        /**
         * Same lazy pattern as the cart accessor, rebuilding the banner footer cache if the field
         * is null.
         */
        public BannerFooterDataCache getBannerFooterDataCache() {
            if (bannerFooterDataCache == null) {
                bannerFooterDataCache = new BannerFooterDataCache();
            }
            return bannerFooterDataCache;
        }

        public int getCartCount() {
            return getCartDataCache().getCartCount();
        }

        public void addressVerify(AddressVerificationRequest addressVerificationRequest, AddressVerificationResponseListener addressVerificationResponseListener, ErrorDelegate errorDelegate) {
            // Reads the field directly with no null check. No code in this class ever sets it to
            // null.
            addressVerificationResponseCache.addressVerify(addressVerificationRequest, addressVerificationResponseListener, errorDelegate);
        }

        public AddAddressRequest getAddAddressRequest() {
            return addAddressRequestCache.getAddAddressRequest();
        }

        public void saveAddAddressRequest(AddAddressRequest addAddressRequest) {
            addAddressRequestCache.updateAddAddressRequestData(addAddressRequest);
        }

        public void clearAddAddressRequest() {
            addAddressRequestCache.clearAddAddressRequest();
        }

        public void addShippingAddress(AddAddressRequest addAddressRequest, AddAddressResponseListener addAddressResponseListener, ErrorDelegate errorDelegate) {
            addAddressResponseCache.addShippingAddress(addAddressRequest, addAddressResponseListener, errorDelegate);
        }

        public void getSectionsData(boolean forceFresh, SectionsDataListener sectionsDataListener, Uri uri, ErrorDelegate errorDelegate, int cachePeriodMillis) {
            // Despite the method name, this forwards to the sections cache's update method with
            // the force flag and cache period unchanged.
            sectionsCache.updateSectionsData(forceFresh, sectionsDataListener, uri, errorDelegate, cachePeriodMillis);
        }

        public void updateSectionsData(Uri uri, FrameModel frameModel, Response response) {
            sectionsCache.updateCacheData(uri, frameModel, response);
        }

        public void updateSectionsData(Uri uri, FrameModel frameModel, int cachePeriodMillis) {
            sectionsCache.updateCacheData(uri, frameModel, cachePeriodMillis);
        }

        public void clearSectionsData(Uri uri) {
            sectionsCache.clearSectionsData(uri);
        }

        public void loadGiftComposerCache(String msgText, boolean shouldModalBeDisplayed) {
            giftMessageComposerCache.setComposedMsg(msgText);
            giftMessageComposerCache.setShouldModalBeDisplayed(shouldModalBeDisplayed);
        }

        public void loadExpressCheckoutDataCache(boolean isCvvViewFreshlyLoaded) {
            // Records on the express checkout cache whether the CVV view was freshly loaded.
            expressCheckoutDataCache.setViewFreshlyLoaded(isCvvViewFreshlyLoaded);
        }
    }

    /**
     * Request code passed to startActivityForResult for the picker and matched in
     * onActivityResult.
     */
    public static final int GET_IMAGE_CONTENT_CODE = 2;

    /**
     * onImageContent receives the picked image Uri. onError receives any Throwable other than
     * HandledException raised while the result is handled.
     */
    public interface ImageContentListener {
        void onImageContent(Uri uri);

        void onError(Throwable error);
    }

    /**
     * Matched in onRequestPermissionsResult. It has the same value as GET_IMAGE_CONTENT_CODE, but
     * the two arrive through different callbacks.
     */
    public static final int REQUEST_CODE__READ_EXTERNAL_STORAGE = 2;

    /**
     * The one pending picker listener. A second request replaces the first, and the field is
     * cleared after an OK result or on detach.
     */
    private ImageContentListener mOnImagePickedListener;

    public void getImageContent(ImageContentListener imageContentListener) {
        // A null listener is logged with a stack trace and the picker is not opened, so
        // onActivityResult never sees a result it cannot deliver.
        if (null == imageContentListener) {
            ErrorHelper.log(ErrorHelper.makeReport("null == imageContentListener").fillInStackTrace());
            return;
        }
        mOnImagePickedListener = imageContentListener;
        launchGetImageContentAction();
    }

    /**
     * Stores the listener and asks for storage permission instead of opening the picker now. The
     * picker opens only once a grant reaches onRequestPermissionsResult. A denial calls neither
     * listener method, and the listener stays stored until it is replaced or the fragment
     * detaches.
     */
    public void getImageContentAndAskForPermission(ImageContentListener imageContentListener) {
        if (null == imageContentListener) {
            ErrorHelper.log(ErrorHelper.makeReport("null == imageContentListener").fillInStackTrace());
            return;
        }
        mOnImagePickedListener = imageContentListener;
        PermissionUtil.requestReadStoragePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void launchGetImageContentAction() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, GET_IMAGE_CONTENT_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            switch (requestCode) {
                // The case falls through to the end of the switch. Any other request code is
                // ignored.
                case REQUEST_CODE__READ_EXTERNAL_STORAGE: {
                    try {
                        // Only a granted permission opens the picker. Otherwise nothing further
                        // happens.
                        if (PermissionUtil.isPermissionGranted(grantResults)) {
                            launchGetImageContentAction();
                        }
                    } catch (HandledException handledException) {
                        // We do not attempt to recover from any errors here.
                    } catch (Throwable throwable) {
                        // Errors from launching the picker are logged and also reported to the
                        // waiting listener, if one is still set.
                        ErrorHelper.log(throwable);
                        if (null != mOnImagePickedListener) {
                            mOnImagePickedListener.onError(throwable);
                        }
                    }
                }
            }
        } catch (HandledException handledException) {
            // Already handled.
        } catch (Throwable throwable) {
            // The outer catch ensures no Throwable leaves the framework callback.
            ErrorHelper.log(throwable);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful picks for this request code are handled. A cancelled pick falls outside
        // this block and leaves the listener stored.
        if (GET_IMAGE_CONTENT_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            try {
                try {
                    // If the listener or the Intent is null here, the resulting exception falls
                    // into the Throwable branch below and is logged. onError is skipped when the
                    // listener is null.
                    mOnImagePickedListener.onImageContent(data.getData());
                } catch (HandledException handledException) {
                    // We do not attempt to recover from known exceptions
                } catch (Throwable throwable) {
                    ErrorHelper.log(throwable);
                    if (null != mOnImagePickedListener) {
                        mOnImagePickedListener.onError(throwable);
                    }
                }
            } catch (HandledException handledException) {
                // Already handled.
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
            // Cleared after every OK result for this code, whether delivery succeeded or failed,
            // so one listener is called for at most one picked image.
            mOnImagePickedListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the caller's listener when the fragment detaches, so the retained fragment does
        // not hold it while unattached.
        mOnImagePickedListener = null;
    }
}
