/*
 * Keeps the last successful cart response in memory, with the time it was stored, and wraps the
 * cart, address, payment and shipping requests of the network service in callbacks. Most
 * cart-changing callbacks follow one path on success: store the response and its time, copy the
 * cart's bill-me-later settings into shared preferences, then hand the cart to the listener. Some
 * also post a cart count event. A response flagged as failed goes to the error delegate, a
 * HandledException is swallowed, and any other throwable is logged. Adding a card chains three
 * requests: an auth token, a Motu profile, then attaching the result to the cart.
 */
package com.dortatia.android.cache;

import com.dortatia.android.Event.AddItemToCartSuccessEvent;
import com.dortatia.android.Event.AddPaymentInfoSuccessEvent;
import com.dortatia.android.Event.CartCountEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.fragment.listener.CartDataListener;
import com.dortatia.android.fragment.listener.PaymentsDataListener;
import com.dortatia.android.fragment.listener.ShippingAddressesDataListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.DortatiaClientMotu;
import com.dortatia.android.network.dto.AddressResponse;
import com.dortatia.android.network.dto.Cart;
import com.dortatia.android.network.dto.CartAddRequest;
import com.dortatia.android.network.dto.CartAddress;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.network.dto.CreditCard;
import com.dortatia.android.network.dto.MotuResponse;
import com.dortatia.android.network.dto.PaymentMotuAuthResponse;
import com.dortatia.android.network.dto.PaymentsResponse;
import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.DortatiaPreferences;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import retrofit.client.Response;

public class CartDataCache {

    private static final String TAG = "CartDataCache";

    /**
     * Time in milliseconds when cartData was last replaced; 0 means nothing has been stored yet,
     * which makes hasDataExpired return true.
     */
    private long cartDataTimestamp = 0;
    /**
     * Last response that reported success; null until the first one arrives, and read by
     * getCartCount and updateCartFragment.
     */
    private CartResponse cartData = null;

    /**
     * Sends a request only when forced, when nothing is cached, or when the cache is older than
     * two minutes; otherwise the listener gets the cached response at once. On a failed request
     * the listener receives nothing.
     */
    public void updateCartData(boolean forceUpdate, final CartDataListener cartFragment, final ErrorDelegate errorDelegate) {
        // Example: stored at 1,000,000 ms and called at 1,100,000 ms without force, so 1,120,000 <
        // 1,100,000 is false and the cached copy is served.
        if (forceUpdate || cartData == null || hasDataExpired()) {
            ZuCallback<CartResponse> callback = new ZuCallback<CartResponse>(errorDelegate) {
                @Override
                public void success(CartResponse cartResponse, Response response) {
                    try {
                        // The cache changes only on success, so a failed response never replaces
                        // previously stored cart data.
                        if (cartResponse.isSuccess()) {
                            // Must run before updateCartFragment, which delivers the cartData
                            // field rather than the response argument.
                            updateCacheData(cartResponse);
                            updateCartBMLData(cartResponse);
                            updateCartFragment(cartFragment);
                        } else {
                            errorDelegate.handleError(cartResponse.getError());
                        }
                    } catch (HandledException he) {
                    } catch (Throwable t) {
                        // Reached by any throwable other than HandledException, which the empty
                        // catch above swallows; it is logged and not rethrown out of the callback.
                        ErrorHelper.log(t);
                    }
                }
            };
            // The result arrives later through the callback, so this method returns before the
            // cache or the listener is updated.
            DortatiaClient.getService().getCart(callback);
        } else {
            // Served synchronously; the listener receives the same cached object that other
            // callers get.
            updateCartFragment(cartFragment);
        }
    }

    /**
     * Mirrors bill-me-later settings into preferences in three cases: if the cart carries them
     * they are copied; if the cart has none, the URL is cleared and both flags set false; if the
     * cart itself is null, the preferences are left unchanged.
     */
    private void updateCartBMLData(CartResponse cartResponse){
        Cart c = cartResponse.getCart();

        if (c != null && c.getBillMeLater() != null) {
            Cart.BillMeLater bml = c.getBillMeLater();
            DortatiaPreferences prefs = DortatiaPreferences.getInstance();
            ZuLog.d(TAG, "cart cahce bml - bml enabled? " + bml.isCanUse() + " prefs = " + prefs.toString());

            prefs.setBmlTermsUrl(bml.getTermsUrl());
            prefs.setBmlIsEnabled(bml.isCanUse());
            prefs.setBmlShowPromoInCart(bml.isShowPromoInCart());
        } else if(c != null && c.getBillMeLater() == null) {
            ZuLog.d(TAG, "cart cache bml - bml not present");
            DortatiaPreferences prefs = DortatiaPreferences.getInstance();
            prefs.setBmlTermsUrl(null);
            prefs.setBmlIsEnabled(false);
            prefs.setBmlShowPromoInCart(false);
        }
    }

    /**
     * Always sends a request, with no cache check. After delivery, it posts the new item count so
     * that listeners to the event bus can update.
     */
    public void discardCartItem(String itemId, final CartDataListener cartFragment, final ErrorDelegate errorDelegate) {
        ZuCallback<CartResponse> callback = new ZuCallback<CartResponse>(errorDelegate) {
            @Override
            public void success(CartResponse cartResponse, Response response) {
                try {
                    if (cartResponse.isSuccess()) {
                        updateCacheData(cartResponse);
                        updateCartBMLData(cartResponse);
                        updateCartFragment(cartFragment);
                        // getCartCount reads the response cached two lines above, so the posted
                        // count is the server's count after the removal.
                        EventBusProvider.getInstance().post(new CartCountEvent(getCartCount()));
                    } else {
                        errorDelegate.handleError(cartResponse.getError());
                    }
                } catch (HandledException he) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };
        DortatiaClient.getService().removeFromCart(itemId, callback);
    }

    /**
     * Same flow as discardCartItem, sending the new quantity for the item and posting the updated
     * count.
     */
    public void updateCartItemQty(String itemId, int qty, final CartDataListener cartFragment, final ErrorDelegate errorDelegate) {
        ZuCallback<CartResponse> callback = new ZuCallback<CartResponse>(errorDelegate) {
            @Override
            public void success(CartResponse cartResponse, Response response) {
                try {
                    if (cartResponse.isSuccess()) {
                        updateCacheData(cartResponse);
                        updateCartBMLData(cartResponse);
                        updateCartFragment(cartFragment);
                        EventBusProvider.getInstance().post(new CartCountEvent(getCartCount()));
                    } else {
                        errorDelegate.handleError(cartResponse.getError());
                    }
                } catch (HandledException he) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };
        DortatiaClient.getService().cartUpdate(itemId, qty, callback);
    }

    /**
     * Sends the quantity together with the ezPay flag; unlike updateCartItemQty, no CartCountEvent
     * is posted.
     */
    public void updateCartItemEZPay(String itemId, int qty, boolean ezPay, final CartDataListener cartFragment, final ErrorDelegate errorDelegate) {
        ZuCallback<CartResponse> callback = new ZuCallback<CartResponse>(errorDelegate) {
            @Override
            public void success(CartResponse cartResponse, Response response) {
                try {
                    if (cartResponse.isSuccess()) {
                        updateCacheData(cartResponse);
                        updateCartBMLData(cartResponse);
                        updateCartFragment(cartFragment);
                    } else {
                        errorDelegate.handleError(cartResponse.getError());
                    }
                } catch (HandledException he) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };
        // The flag is sent as an int: true becomes 1, false becomes 0.
        DortatiaClient.getService().cartUpdate(itemId, qty, ezPay ? 1 : 0, callback);
    }

    /**
     * Sets the shipping address on either the normal cart or an express checkout cart, then
     * refreshes the cache and the listener.
     */
    public void setCartShippingAddress(String addressId, String expressCheckoutCartId, final CartDataListener cartFragment, final ErrorDelegate errorDelegate) {
        ZuCallback<CartResponse> callback = new ZuCallback<CartResponse>(errorDelegate) {
            @Override
            public void success(CartResponse cartResponse, Response response) {
                try {
                    if (cartResponse.isSuccess()) {
                        updateCacheData(cartResponse);
                        updateCartBMLData(cartResponse);
                        updateCartFragment(cartFragment);
                    } else {
                        errorDelegate.handleError(cartResponse.getError());
                    }
                } catch (HandledException he) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };
        // A null expressCheckoutCartId selects the normal cart endpoint; any non-null id selects
        // the buy-now endpoint for that cart.
        if (expressCheckoutCartId == null) {
            DortatiaClient.getService().setCartShippingAddress(addressId, callback);
        } else {
            DortatiaClient.getService().setCartShippingAddressBuyNow(addressId, expressCheckoutCartId, callback);
        }
    }

    /**
     * Addresses are not cached: each call sends a request, and the response goes straight to the
     * listener, or is dropped if the listener is null.
     */
    public void getShippingAddresses(final ShippingAddressesDataListener shippingAddressesFragment, final ErrorDelegate errorDelegate) {
        ZuCallback<AddressResponse> callback = new ZuCallback<AddressResponse>(errorDelegate) {
            @Override
            public void success(AddressResponse addressResponse, Response response) {
                try {
                    if (addressResponse.isSuccess()) {
                        if (shippingAddressesFragment != null) {
                            shippingAddressesFragment.deliverShippingAddressesData(addressResponse);
                        }
                    } else {
                        errorDelegate.handleError(addressResponse.getError());
                    }
                } catch (HandledException he) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };
        DortatiaClient.getService().getAddresses(callback);
    }

    /**
     * Same as getShippingAddresses, but the request is scoped to the given order id.
     */
    public void getShippingAddressesForOrderId(String orderId, final ShippingAddressesDataListener shippingAddressesFragment, final ErrorDelegate errorDelegate) {
        ZuCallback<AddressResponse> callback = new ZuCallback<AddressResponse>(errorDelegate) {
            @Override
            public void success(AddressResponse addressResponse, Response response) {
                try {
                    if (addressResponse.isSuccess()) {
                        if (shippingAddressesFragment != null) {
                            shippingAddressesFragment.deliverShippingAddressesData(addressResponse);
                        }
                    } else {
                        errorDelegate.handleError(addressResponse.getError());
                    }
                } catch (HandledException he) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };
        DortatiaClient.getService().getAddressesForOrderId(orderId, callback);
    }

    /**
     * Builds the request from the separate fields, passing false as the last constructor argument,
     * and delegates to the overload below.
     */
    public void addToCart(ProductV2 product, String productId, String parentProductId, int qty, Map<String, String> optionIds, Boolean everydayValuePayment, CartDataListener cartFragment, ErrorDelegate errorDelegate) {
        addToCart(product, new CartAddRequest(productId, parentProductId, qty, optionIds, false), everydayValuePayment, cartFragment, errorDelegate);
    }

    /**
     * everydayValuePayment is unboxed below, so it must be non-null. When it is true the buy-now
     * endpoint is used and no cart count event is posted.
     */
    public void addToCart(final ProductV2 product, final CartAddRequest cartAddRequest, final Boolean everydayValuePayment, final CartDataListener cartFragment, final ErrorDelegate errorDelegate) {
        ZuCallback<CartResponse> callback = new ZuCallback<CartResponse>(errorDelegate) {
            @Override
            public void success(CartResponse cartResponse, Response response) {
                try {
                    // The only cart callback here that checks the response for null before reading
                    // it.
                    if (cartResponse != null && cartResponse.isSuccess()) {
                        updateCacheData(cartResponse);
                        updateCartBMLData(cartResponse);
                        updateCartFragment(cartFragment);
                        // product is dereferenced for its activeEventId, so a null product throws
                        // inside the try and goes to the catch below.
                        EventBusProvider.getInstance().post(new AddItemToCartSuccessEvent(product, cartAddRequest.getProductId(), String.valueOf(product.activeEventId)));
                        // Only regular adds change the visible cart count; buy-now adds skip the
                        // count event.
                        if(!everydayValuePayment) {
                            EventBusProvider.getInstance().post(new CartCountEvent(getCartCount()));
                        }
                    } else {
                        errorDelegate.handleError(cartResponse.getError());
                    }
                } catch (HandledException he) {
                } catch (Throwable t1) {

                    // Unlike the other callbacks, an unexpected throwable is also forwarded to
                    // errorDelegate after logging.
                    ErrorHelper.log(t1);
                    // Nested try, so a HandledException thrown by handleError is swallowed and
                    // anything else it throws is logged, never escaping the callback.
                    try {
                        errorDelegate.handleError(t1);
                    } catch (HandledException he) {
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            }
        };

        // true sends the request to the buy-now endpoint with "1" as the extra argument; false
        // sends it to the regular add endpoint.
        if (everydayValuePayment) {
            DortatiaClient.getService().addToCartBuyNow(cartAddRequest, "1", callback);
        } else {
            DortatiaClient.getService().addToCart(cartAddRequest, callback);
        }
    }

    /**
     * Sets the payment profile; as with the shipping address, a null expressCheckoutCartId selects
     * the normal cart and a non-null one the buy-now cart.
     */
    public void setCartPaymentProfile(String paymentProfileId, String expressCheckoutCartId, final CartDataListener cartFragment, final ErrorDelegate errorDelegate)  {
        ZuCallback<CartResponse> callback = new ZuCallback<CartResponse>(errorDelegate) {
            @Override
            public void success(CartResponse cartResponse, Response response) {
                try {
                    if (cartResponse.isSuccess()) {
                        updateCacheData(cartResponse);
                        updateCartBMLData(cartResponse);
                        updateCartFragment(cartFragment);
                    } else {
                        errorDelegate.handleError(cartResponse.getError());
                    }
                } catch (HandledException he) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };
        if (expressCheckoutCartId == null) {
            DortatiaClient.getService().setPaymentMethod(paymentProfileId, callback);
        } else {
            DortatiaClient.getService().setPaymentMethodBuyNow(paymentProfileId, expressCheckoutCartId, callback);
        }
    }

    /**
     * Sets the shipping method on the cart, caching the response the same way as the other cart
     * calls.
     */
    public void setShippingMethod(String shippingMethodId, final CartDataListener cartFragment, final ErrorDelegate errorDelegate) {
        ZuCallback<CartResponse> callback = new ZuCallback<CartResponse>(errorDelegate) {
            @Override
            public void success(CartResponse cartResponse, Response response) {
                try {
                    if (cartResponse.isSuccess()) {
                        updateCacheData(cartResponse);
                        updateCartBMLData(cartResponse);
                        // Delivers the response argument directly; it is the same object just
                        // stored in cartData, so the result matches updateCartFragment.
                        if (cartFragment != null) {
                            cartFragment.deliverCartData(cartResponse);
                        }
                    } else {
                        errorDelegate.handleError(cartResponse.getError());
                    }
                } catch (HandledException he) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };
        DortatiaClient.getService().setShippingMethod(shippingMethodId, callback);
    }

    /**
     * Payment profiles are not cached; each call requests them and passes the response to a
     * non-null listener.
     */
    public void getPaymentProfilesList(final PaymentsDataListener paymentsFragment, final ErrorDelegate errorDelegate) {
        ZuCallback<PaymentsResponse> callback = new ZuCallback<PaymentsResponse>(errorDelegate) {
            @Override
            public void success(PaymentsResponse paymentsResponse, Response response) {
                try {
                    if (paymentsResponse.isSuccess()) {
                        if (paymentsFragment != null) {
                            paymentsFragment.deliverPaymentsData(paymentsResponse);
                        }
                    } else {
                        errorDelegate.handleError(paymentsResponse.getError());
                    }
                } catch (HandledException he) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };
        DortatiaClient.getService().getPayments(callback);
    }

    /**
     * Same as getPaymentProfilesList, but fetches the ezPay profiles for the given cart id.
     */
    public void getPaymentEzPayProfilesList(String cartId, final PaymentsDataListener paymentsFragment, final ErrorDelegate errorDelegate) {
        ZuCallback<PaymentsResponse> callback = new ZuCallback<PaymentsResponse>(errorDelegate) {
            @Override
            public void success(PaymentsResponse paymentsResponse, Response response) {
                try {
                    if (paymentsResponse.isSuccess()) {
                        if (paymentsFragment != null) {
                            paymentsFragment.deliverPaymentsData(paymentsResponse);
                        }
                    } else {
                        errorDelegate.handleError(paymentsResponse.getError());
                    }
                } catch (HandledException he) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };
        DortatiaClient.getService().getEzPayPayments(cartId, callback);
    }

    /**
     * Gets a Motu auth token, creates a credit card profile with Motu and then adds the resulting
     * encrypted payload together with the billing address as a credit card to the cart.
     *
     * @param cartAddress            billing address, passed both to the Motu profile call and to the add credit card call
     * @param expressCheckoutCartId  cart id passed along to the add credit card call
     * @param cartFragment           (optional) receives the cart data returned by the add credit card call
     * @param errorDelegate          standard network callback error handling
     */
    public void addPaymentProfile(final CreditCard creditCard, final CartAddress cartAddress, final String label, final Boolean setAsDefault, final String expressCheckoutCartId, final CartDataListener cartFragment, final ErrorDelegate errorDelegate) {
        // First stage: receives the auth token needed for the Motu profile request below.
        ZuCallback<PaymentMotuAuthResponse> callback = new ZuCallback<PaymentMotuAuthResponse>(errorDelegate) {
            @Override
            public void success(PaymentMotuAuthResponse paymentAuthResponse, Response response) {
                try {
                    // A failed token is reported through the main activity rather than
                    // errorDelegate, and the chain stops here.
                    if (!paymentAuthResponse.isSuccess()) {
                        ActivityHelper.I.getMainActivity().handleError(new RuntimeException("Failed to get motu auth token.").fillInStackTrace());
                    } else {
                        // Second stage, created only after the token has arrived, so that the
                        // token can be passed to creditCardNewProfile.
                        ZuCallback<MotuResponse> motuResponseCallback = new ZuCallback<MotuResponse>(errorDelegate) {
                            @Override
                            public void success(MotuResponse motuResponse, Response response) {
                                try {
                                    // Failure is reported through the main activity, with the
                                    // status and message from Motu, and no card is added to the
                                    // cart.
                                    if (!motuResponse.isSuccess()) {
                                        ActivityHelper.I.getMainActivity()
                                                .handleError(new RuntimeException("Failed for /creditCard/newProfile. Status: " + motuResponse.status + ". Message: " + motuResponse.message).fillInStackTrace());
                                    } else {
                                        // the Motu profile was created, now attach its encrypted payload to the cart
                                        ZuCallback<CartResponse> addCreditCardCallback = new ZuCallback<CartResponse>(errorDelegate) {
                                            // Final stage: receives the cart after the encrypted
                                            // payload has been attached.
                                            @Override
                                            public void success(CartResponse cartResponse, Response response) {
                                                try {
                                                    // Unlike the other cart callbacks, a failed response
                                                    // is not sent to errorDelegate. The success event
                                                    // and the cache update happen only on success, but
                                                    // the listener below receives the response either
                                                    // way.
                                                    if (cartResponse.isSuccess()) {
                                                        EventBusProvider.getInstance().post(new AddPaymentInfoSuccessEvent());
                                                        updateCacheData(cartResponse);
                                                        updateCartBMLData(cartResponse);
                                                    }
                                                    if (cartFragment != null) {
                                                        cartFragment.deliverCartData(cartResponse);
                                                    }
                                                } catch (HandledException he) {
                                                } catch (Throwable t) {
                                                    ErrorHelper.log(t);
                                                }
                                            }
                                        };

                                        // Only the encrypted payload from Motu reaches this
                                        // endpoint, not the card number or CVV. street2, telephone
                                        // and nickname are included only when non-empty (not null
                                        // and not ""), while the other address fields are always
                                        // put, even if null.
                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("motu_encrypted_payload", motuResponse.payload);
                                        params.put("firstname", cartAddress.getFirstname());
                                        params.put("lastname", cartAddress.getLastname());
                                        params.put("street", cartAddress.getStreet());
                                        if (StringUtils.isNotEmpty(cartAddress.getStreet2())) {
                                            params.put("street2", cartAddress.getStreet2());
                                        }
                                        params.put("city", cartAddress.getCity());
                                        params.put("region", cartAddress.getRegion());
                                        params.put("postcode", cartAddress.getPostcode());
                                        params.put("country", cartAddress.getCountry());
                                        if (StringUtils.isNotEmpty(cartAddress.getTelephone())) {
                                            params.put("telephone", cartAddress.getTelephone());
                                        }
                                        // setAsDefault is unboxed here, so it must be non-null;
                                        // true sends "1" and false sends "0".
                                        params.put("default", setAsDefault ? String.valueOf(1) : String.valueOf(0));
                                        if (StringUtils.isNotEmpty(label)) {
                                            params.put("nickname", label);
                                        }
                                        // expressCheckoutCartId is passed unchanged and may be
                                        // null.
                                        DortatiaClient.getService().addMotuCreditCard(params, expressCheckoutCartId, addCreditCardCallback);
                                    }
                                } catch (HandledException he) {
                                } catch (Throwable t) {
                                    ErrorHelper.log(t);
                                }
                            }
                        };
                        // Card details and address go to the separate Motu client, along with the
                        // email and currency code from preferences; the response callback above
                        // then forwards the payload.
                        DortatiaClientMotu.getService().creditCardNewProfile(paymentAuthResponse.getMotuRequestAuth(),
                                DortatiaPreferences.getInstance().getEmail(),
                                DortatiaPreferences.getInstance().getCurrencyCode(),
                                cartAddress.getFirstname(),
                                cartAddress.getLastname(),
                                cartAddress.getStreet(),
                                cartAddress.getStreet2(),
                                cartAddress.getCity(),
                                cartAddress.getRegion(),
                                cartAddress.getCountry(),
                                cartAddress.getPostcode(),
                                cartAddress.getTelephone(),
                                creditCard.getCreditCardNumber(),
                                creditCard.getCvv(),
                                creditCard.getExpirationMonth(),
                                creditCard.getExpirationYear(),
                                motuResponseCallback);
                    }
                } catch (HandledException he) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };
        // Starts the chain; each later request is sent only from the success of the one before it.
        DortatiaClient.getService().paymentMotuToken(callback);
    }

    /**
     * Writes the response and its time together, which restarts the two-minute window used by
     * hasDataExpired.
     */
    private void updateCacheData(CartResponse cartResponse) {
        cartDataTimestamp = System.currentTimeMillis();
        cartData = cartResponse;
    }

    /**
     * Returns 0 when nothing is cached; otherwise returns the item quantity of the cached cart,
     * which must then be non-null.
     */
    public int getCartCount() {
        if (cartData != null) {
            return cartData.getCart().getItemsQty();
        }
        return 0;
    }

    /**
     * A null listener is ignored, so callers may pass null when they only want the cache
     * refreshed.
     */
    private void updateCartFragment(CartDataListener cartFragment) {
        if (cartFragment != null) {
            cartFragment.deliverCartData(cartData);
        }
    }

    // cached cart data is valid for two minutes
    private boolean hasDataExpired() {
        // Strict comparison: with a timestamp of 1,000,000 ms the data is still valid at exactly
        // 1,120,000 ms and counts as expired from 1,120,001 ms on.
        return cartDataTimestamp + 120000L < System.currentTimeMillis();
    }
}
