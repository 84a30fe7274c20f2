package com.dortatia.android.interactor

import com.dortatia.android.network.DortatiaClient
import com.dortatia.android.network.dto.CartResponse
import com.dortatia.android.network.dto.SectionsResponse
import com.dortatia.android.sections.model.frame.PaymentSelectionFrameV1Model
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/** Interactor to handle network calls related to the [PaymentSelectionFrameV1Model][com.dortatia.android.sections.model.frame.PaymentSelectionFrameV1Model] */
class PaymentSelectionFrameV1Interactor {
    /**
     * The service is looked up once, when the interactor is created, and reused for every call.
     */
    private val service: DortatiaClient.DortatiaService = DortatiaClient.getService()

    /**
     * Sets the payment method via the [DortatiaClient][com.dortatia.android.network.DortatiaClient] and calls back with a [SetPaymentProfileResult].
     *
     * @param profileId The identification string of the selected payment profile
     * @param buyNowCartId Optionally supply the BuyNow Cart ID, if one is being used
     * @param callback A function to be called with the [SetPaymentProfileResult]
     */
    fun setPaymentMethod(profileId: String, buyNowCartId: String?, callback: (SetPaymentProfileResult) -> Unit) {
        // One callback serves both endpoints, so the regular and BuyNow requests report their
        // results the same way.
        val paymentMethodRetrofitCallback = object : Callback<CartResponse> {
            override fun success(cartResponse: CartResponse?, response: Response?) {
                // A null response body counts as a failure, just like a body whose isSuccess() is
                // false.
                if(cartResponse?.isSuccess() ?: false) {
                    callback(SetPaymentProfileResult.Success)
                } else {
                    // The server answered but did not report success. No message is available
                    // here, so the Error message stays null.
                    callback(SetPaymentProfileResult.Error())
                }
            }

            override fun failure(error: RetrofitError?) {
                // The error itself may be null, in which case the Error message is null too.
                callback(SetPaymentProfileResult.Error(error?.localizedMessage))
            }
        }

        // A null buyNowCartId selects the regular cart endpoint. Any non-null id, even an empty
        // string, selects the BuyNow endpoint.
        if (buyNowCartId == null) {
            service.setPaymentMethod(profileId, paymentMethodRetrofitCallback)
        } else {
            service.setPaymentMethodBuyNow(profileId, buyNowCartId, paymentMethodRetrofitCallback)
        }
    }

    /**
     * Removes a payment method via the [DortatiaClient][com.dortatia.android.network.DortatiaClient] and calls back with a [RemovePaymentProfileResult].
     *
     * @param profileId The identification string of the selected payment profile
     * @param buyNowCartId Optionally supply the BuyNow Cart ID, if one is being used
     * @param callback A function that takes the [RemovePaymentProfileResult]
     */
    fun removePaymentMethod(profileId: String, buyNowCartId: String?, callback: (RemovePaymentProfileResult) -> Unit) {
        // Unlike setPaymentMethod, a single endpoint is used here, and buyNowCartId is passed
        // through even when it is null.
        service.removePaymentMethod(profileId, buyNowCartId, object : Callback<SectionsResponse> {
            override fun success(section: SectionsResponse, response: Response?) {
                // The returned section becomes the new frame model handed to the caller in place
                // of the current one.
                val newFrameModel = section.section as PaymentSelectionFrameV1Model
                callback(RemovePaymentProfileResult.Success(newFrameModel))
            }

            override fun failure(error: RetrofitError?) {
                callback(RemovePaymentProfileResult.Error(error?.localizedMessage))
            }
        })
    }

    /** Classes to represent [setPaymentMethod][PaymentSelectionFrameV1Interactor.setPaymentMethod] call results */
    sealed class SetPaymentProfileResult {

        /** Represent a successful [setPaymentMethod][PaymentSelectionFrameV1Interactor.setPaymentMethod] call */
        object Success : SetPaymentProfileResult()

        /** Represent an Error when calling [setPaymentMethod][PaymentSelectionFrameV1Interactor.setPaymentMethod]
         *  @param message An optional error message describing the problem
         */
        data class Error(val message: String? = null) : SetPaymentProfileResult()
    }

    /** Classes to represent [removePaymentMethod][PaymentSelectionFrameV1Interactor.removePaymentMethod] call results */
    sealed class RemovePaymentProfileResult {

        /** Represent a successful [removePaymentMethod][PaymentSelectionFrameV1Interactor.removePaymentMethod] call
         *  @param frameModel A new [PaymentSelectionFrameV1Model][com.dortatia.android.sections.model.frame.PaymentSelectionFrameV1Model] returned by the service
         */
        data class Success(val frameModel: PaymentSelectionFrameV1Model) : RemovePaymentProfileResult()

        /** Represent an Error when calling [removePaymentMethod][PaymentSelectionFrameV1Interactor.removePaymentMethod]
         *  @param message An optional error message describing the problem
         */
        data class Error(val message: String? = null) : RemovePaymentProfileResult()

    }

}
