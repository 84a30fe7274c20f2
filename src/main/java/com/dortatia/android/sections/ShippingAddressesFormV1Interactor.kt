/*
 * Sends a chosen shipping address to the cart service and reports the outcome to a callback as
 * Success or Error. A non-null cart id selects the buy-now endpoint, and a null one selects the
 * regular cart endpoint. A network failure and a response whose isSuccess is false both map to
 * Error.
 */
package com.dortatia.android.sections

import com.dortatia.android.network.DortatiaClient
import com.dortatia.android.network.dto.CartResponse
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class ShippingAddressesFormV1Interactor {
    private val service: DortatiaClient.DortatiaService = DortatiaClient.getService()

    /**
     * Carries no detail, so callers learn only whether the call succeeded or failed.
     */
    sealed class SetShippingAddressResult {
        object Success: SetShippingAddressResult()
        object Error: SetShippingAddressResult()
    }

    fun setNewShippingAddress(addressId: String, cartId: String?, callback: (SetShippingAddressResult) -> Unit) {
        val cb = object: Callback<CartResponse> {
            override fun success(cartResponse: CartResponse, response: Response?) {
                if (cartResponse.isSuccess) {
                    callback.invoke(SetShippingAddressResult.Success)
                } else {
                    callback.invoke(SetShippingAddressResult.Error)
                }
            }

            override fun failure(error: RetrofitError?) {
                callback.invoke(SetShippingAddressResult.Error)
            }

        }

        cartId?.let {
            service.setCartShippingAddressBuyNow(addressId, cartId, cb)
        } ?: run {
            service.setCartShippingAddress(addressId, cb)
        }
    }
}
