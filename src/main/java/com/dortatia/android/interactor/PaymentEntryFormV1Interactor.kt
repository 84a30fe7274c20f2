/*
 * Adds a credit card to the user's profile through three network calls chained by callbacks: fetch
 * an auth token from the Dortatia backend, send the card and address to the Motu service with that
 * token, then forward Motu's encrypted payload plus the address to the backend. Each call starts
 * only from the success callback of the one before it. Each failure callback and each rejected
 * response calls the listener with false and an optional message. addNewCardWithSelectedAddress
 * only copies a saved address into the view state before entering the same chain.
 */
package com.dortatia.android.interactor

import com.dortatia.android.Event.AddPaymentInfoSuccessEvent
import com.dortatia.android.Event.EventBusProvider
import com.dortatia.android.network.ErrorDelegate
import com.dortatia.android.network.ZuCallback
import com.dortatia.android.network.DortatiaClient
import com.dortatia.android.network.DortatiaClientMotu
import com.dortatia.android.network.dto.CartResponse
import com.dortatia.android.network.dto.MotuResponse
import com.dortatia.android.network.dto.PaymentMotuAuthResponse
import com.dortatia.android.sections.model.frame.PaymentEntryFormFrameV1Model
import com.dortatia.android.sections.util.Address
import com.dortatia.android.sections.viewModel.PaymentEntryFormV1ViewState
import com.dortatia.android.util.SafetyHelper
import retrofit.RetrofitError
import retrofit.client.Response

class PaymentEntryFormV1Interactor {

    companion object {
        /**
         * Form field names for the map that addNewCardWithToken sends to addMotuCreditCard.
         */
        const val MOTU_KEY_PAYLOAD = "motu_encrypted_payload"
        const val MOTU_KEY_FIRST_NAME = "firstname"
        const val MOTU_KEY_LAST_NAME = "lastname"
        const val MOTU_KEY_STREET = "street"
        const val MOTU_KEY_STREET_2 = "street2"
        const val MOTU_KEY_CITY = "city"
        const val MOTU_KEY_REGION = "region"
        const val MOTU_KEY_POSTCODE = "postcode"
        const val MOTU_KEY_COUNTRY = "country"
        const val MOTU_KEY_TELEPHONE = "telephone"
        /**
         * Motu reports a rejected card by setting its status to this value.
         */
        const val MOTU_ERROR_TAG = "error"
        /**
         * Put before the two-digit expiry year to make a four-digit year, e.g. "27" becomes
         * "2027".
         */
        const val YEAR_PREPEND = "20"
    }

    /**
     * Backend service; it is used both for the token request and for the final card submission.
     */
    internal val service: DortatiaClient.DortatiaService = DortatiaClient.getService()
    /**
     * Used only by addNewCardWithToken to send card details to Motu.
     */
    private val motuService: DortatiaClientMotu.DortatiaService = DortatiaClientMotu.getService()

    fun addNewCardWithSelectedAddress(
        address: Address,
        viewState: PaymentEntryFormV1ViewState,
        buyNowCartId: String?,
        paymentEntryFormFrameV1Model: PaymentEntryFormFrameV1Model?,
        onCardAddedListener: (isAdded: Boolean, errorMessage: String?) -> Unit
    ) {
        // Nullable address parts (region, second street line, postal code, telephone) become empty
        // strings, so the later form map gets no null for them.
        val newViewState = viewState.copy(
            country = address.country,
            firstName = address.firstName,
            lastName = address.lastName,
            state = address.region.orEmpty(),
            addressLineOne = address.street_1,
            addressLineTwo = address.street_2.orEmpty(),
            addressCity = address.city,
            addressPostalCode = address.postalCode.orEmpty(),
            phoneNumber = address.telephone.orEmpty()
        )

        // Delegates to the shared flow, so a saved address and a typed address take the same
        // network path.
        addNewCard(newViewState, buyNowCartId, paymentEntryFormFrameV1Model, onCardAddedListener)
    }

    fun addNewCard(
        viewState: PaymentEntryFormV1ViewState,
        buyNowCartId: String?,
        paymentEntryFormFrameV1Model: PaymentEntryFormFrameV1Model?,
        onCardAddedListener: (isAdded: Boolean, errorMessage: String?) -> Unit
    ) {
        SafetyHelper.tryCatch {
            /**
             * Using a Dortatia service hit to get the back-end to give us an Auth Token.
             * That Auth Token is used to act as the merchant in MOTU to create a payload to be pushed to our backend from the front end
             * This payload is then sent to the back-end to be decrypted and used to add a credit card to a users profile.
             */
            val zuCallback = object : ZuCallback<PaymentMotuAuthResponse>(object : ErrorDelegate(){
                override fun handleError(error: RetrofitError?) {
                    SafetyHelper.tryCatch {
                        onCardAddedListener.invoke(false, error?.message)
                    }
                }
            }) {
                override fun success(t: PaymentMotuAuthResponse?, response: Response?) {
                    SafetyHelper.tryCatch {
                        if( t?.token != null){
                            // When the response has a token, the flow goes on to Motu with the
                            // response's motuRequestAuth value.
                            addNewCardWithToken(t.motuRequestAuth, viewState, buyNowCartId, paymentEntryFormFrameV1Model, onCardAddedListener)
                        } else {
                            // A success response without a token is reported as a failure with no
                            // message.
                            onCardAddedListener.invoke(false, null)
                        }
                    }
                }
            }

            // Only starts the request; the result arrives later in zuCallback.
            service.paymentMotuToken(zuCallback)

        }
    }

    /**
     * Second step: sends the card to Motu and, in motuCallback, sends the returned payload to the
     * backend.
     */
    internal fun addNewCardWithToken(motuToken: String, viewState: PaymentEntryFormV1ViewState, buyNowCartId: String?, paymentEntryFormFrameV1Model: PaymentEntryFormFrameV1Model?,  onCardAddedListener: (isAdded: Boolean, errorMessage: String?) -> Unit){

        SafetyHelper.tryCatch {
            val motuCallback = object : retrofit.Callback<MotuResponse> {
                override fun success(t: MotuResponse, response: Response) {
                    // An error status stops the chain here, so the backend is never called and
                    // Motu's message goes to the listener.
                    if (t.status == MOTU_ERROR_TAG) {
                        onCardAddedListener.invoke(false, t.message)
                        return
                    } else {
                        SafetyHelper.tryCatch {
                            // Every value is a form field from the view state, except the payload,
                            // which comes from Motu's response.
                            val params = HashMap<String, String>()
                            params.put(MOTU_KEY_PAYLOAD, t.payload)
                            params.put(MOTU_KEY_FIRST_NAME, viewState.firstName)
                            params.put(MOTU_KEY_LAST_NAME, viewState.lastName)
                            params.put(MOTU_KEY_STREET, viewState.addressLineOne)
                            params.put(MOTU_KEY_STREET_2, viewState.addressLineTwo)
                            params.put(MOTU_KEY_CITY, viewState.addressCity)
                            params.put(MOTU_KEY_REGION, viewState.state)
                            params.put(MOTU_KEY_POSTCODE, viewState.addressPostalCode)
                            params.put(MOTU_KEY_COUNTRY, viewState.country)
                            params.put(MOTU_KEY_TELEPHONE, viewState.phoneNumber)


                            // buyNowCartId may be null; the outcome of this last call is handled
                            // by getZuCallback.
                            service.addMotuCreditCard(
                                params,
                                buyNowCartId,
                                getZuCallback(onCardAddedListener)
                            )
                        }


                    }
                }

                override fun failure(error: RetrofitError?) {
                    // Network or HTTP failures from Motu end the chain with the Retrofit message,
                    // which may be null.
                    onCardAddedListener.invoke(false, error?.message)
                }
            }

            // Expects the expiry as four characters, month then year; "0927" gives month "09" and,
            // below, year "2027". A null expiry or any other length gives empty month and year
            // strings, which are still sent.
            val cardMonth = viewState.cardExpiration?.let {
                if (it.length == 4) it.substring(0, 2) else ""
            } ?: ""
            val cardYear = viewState.cardExpiration?.let {
                if (it.length == 4) YEAR_PREPEND + it.substring(2, 4) else ""
            } ?: ""

            // A null isNewMotuEnabled counts as false; only the verification call also sends the
            // model's orderId.
            if (paymentEntryFormFrameV1Model != null && paymentEntryFormFrameV1Model.isNewMotuEnabled == true) {
                motuService.creditCardNewProfileWithVerification(
                    motuToken,
                    viewState.email,
                    viewState.currency,
                    viewState.firstName,
                    viewState.lastName,
                    viewState.addressLineOne,
                    viewState.addressLineTwo,
                    viewState.addressCity,
                    viewState.state,
                    viewState.country,
                    viewState.addressPostalCode,
                    viewState.phoneNumber,
                    viewState.cardNumber,
                    viewState.cardCvv,
                    cardMonth,
                    cardYear,
                    paymentEntryFormFrameV1Model.orderId,
                    motuCallback
                )
            } else {
                // Used when there is no frame model or the flag is not true; it sends the same
                // fields without an order id.
                motuService.creditCardNewProfile(
                    motuToken,
                    viewState.email,
                    viewState.currency,
                    viewState.firstName,
                    viewState.lastName,
                    viewState.addressLineOne,
                    viewState.addressLineTwo,
                    viewState.addressCity,
                    viewState.state,
                    viewState.country,
                    viewState.addressPostalCode,
                    viewState.phoneNumber,
                    viewState.cardNumber,
                    viewState.cardCvv,
                    cardMonth,
                    cardYear,
                    motuCallback
                )
            }
        }
    }

    /**
     * Builds the callback for the final backend call, which turns the cart response into the
     * listener's result.
     */
    internal fun getZuCallback(onCardAddedListener: (isAdded: Boolean, errorMessage: String?) -> Unit): ZuCallback<CartResponse> {
        return object : ZuCallback<CartResponse>(object : ErrorDelegate(){
            override fun handleError(error: RetrofitError?) {
                onCardAddedListener.invoke(false, error?.message)
            }
        }) {
            override fun success(cartResponse: CartResponse, response: Response) {
                SafetyHelper.tryCatch {
                    // The backend can answer without a network error yet still reject the card;
                    // isSuccess separates the two cases.
                    if (cartResponse.isSuccess) {
                        // The event is posted before the listener is told, so bus subscribers hear
                        // of the new card as well as this caller.
                        EventBusProvider.getInstance().post(AddPaymentInfoSuccessEvent())
                        onCardAddedListener.invoke(true, null)
                    } else {
                        // Rejections pass the backend's error message on to the caller.
                        onCardAddedListener.invoke(false, cartResponse.errorMessage)
                    }
                }
            }
        }
    }
}
