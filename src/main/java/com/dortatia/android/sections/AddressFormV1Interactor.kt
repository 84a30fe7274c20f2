/*
 * Wraps the remote calls behind the address form: verifying an entered address, adding or editing
 * a shipping address, and attaching an address to a cart. Each method starts one asynchronous
 * Retrofit request and turns every outcome into a case of its own sealed result type, which is
 * passed to the caller's lambda. Failed transport always maps to a plain Error case, while server
 * replies are inspected for ids, messages and field errors. The only state kept is the service
 * handle; methods need no particular call order, though setting a shipping address naturally uses
 * an id returned by an add or edit.
 */
package com.dortatia.android.sections

import com.dortatia.android.network.DortatiaClient
import com.dortatia.android.network.dto.AddAddressRequest
import com.dortatia.android.network.dto.AddAddressResponse
import com.dortatia.android.network.dto.CartResponse
import com.dortatia.android.network.dto.EditAddressRequest
import com.dortatia.android.network.dto.SectionsResponse
import com.dortatia.android.sections.model.frame.AddressVerificationFrameV1Model
import com.dortatia.android.sections.viewModel.AddressEntryFormV1ViewState
import com.dortatia.android.util.ConfigHelper
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class AddressFormV1Interactor {

    /**
     * Fetched once when the interactor is built and reused by the add, edit and set-shipping
     * calls.
     */
    private val service: DortatiaClient.DortatiaService = DortatiaClient.getService()

    sealed class AddressVerifySectionResult {
        data class Success(val section: AddressVerificationFrameV1Model) : AddressVerifySectionResult()
        object Error : AddressVerifySectionResult()
    }

    /**
     * On success the response section is cast to a verification frame and handed back as Success;
     * any Retrofit failure reports Error without details.
     */
    fun loadAddressVerificationSection(model: AddressEntryFormV1ViewState,
                                       callback: (result: AddressVerifySectionResult) -> Unit)  {

        DortatiaClient.getService().verifyAddress(model.toVerifyAddress(), object: Callback<SectionsResponse> {
            override fun success(sectionsResponse: SectionsResponse, response: Response?) {

                val section = sectionsResponse.section as AddressVerificationFrameV1Model
                callback(AddressVerifySectionResult.Success(section))
            }
            override fun failure(error: RetrofitError?) {
                callback(AddressVerifySectionResult.Error)
            }
        })
    }

    /**
     * Success always holds a non-empty address id; ErrorFields holds per-field problems plus a
     * non-empty message; Error covers everything else.
     */
    sealed class AddAddressResult {
        data class Success(val addressId: String) : AddAddressResult()
        data class ErrorFields(val errorFields: List<AddressErrorFieldModel>, val errorMessage: String) : AddAddressResult()
        object Error : AddAddressResult()
    }

    fun addNewAddress(model: AddAddressRequest,
                      callback: (result: AddAddressResult) -> Unit) {

        service.addShippingAddress(model, object : Callback<AddAddressResponse> {
            override fun success(addressResponse: AddAddressResponse, response: Response?) {
                if (addressResponse.isSuccess) {

                    // A missing address and a missing id both become "", so either case is
                    // reported as Error rather than Success.
                    val id = addressResponse.address?.id ?: ""

                    if (id.isEmpty()) {
                        callback(AddAddressResult.Error)

                    } else {
                        callback(AddAddressResult.Success(id))
                    }
                } else {

                    val errorMessage = addressResponse.error?.message
                    // True when the message is null (null != false) or empty, so only a non-empty
                    // message such as "Invalid postcode" (false != false is false) reaches
                    // ErrorFields.
                    if (errorMessage?.isEmpty() != false) {
                        callback(AddAddressResult.Error)
                        return
                    }

                    // Entries that AddressErrorFieldModel.create maps to null are dropped, and a
                    // missing field list gives an empty list, so ErrorFields may carry a message
                    // with no fields.
                    val errorFields = addressResponse.error?.fields?.mapNotNull {
                        AddressErrorFieldModel.create(it)
                    } ?: listOf()

                    // The message was already checked to be non-empty above, so the empty-string
                    // default only satisfies the nullable type.
                    callback(AddAddressResult.ErrorFields(errorFields, addressResponse.error?.message ?: ""))
                }
            }

            override fun failure(error: RetrofitError?) {
                callback(AddAddressResult.Error)
            }
        })
    }

    /**
     * Same reply handling as addNewAddress, but against the edit endpoint; both report through
     * AddAddressResult so callers can share one handler.
     */
    fun editAddress(model: EditAddressRequest,
                    callback: (result: AddAddressResult) -> Unit) {

        service.editShippingAddress(model, object : Callback<AddAddressResponse> {
            override fun success(addressResponse: AddAddressResponse, response: Response?) {
                if (addressResponse.isSuccess) {

                    val id = addressResponse.address?.id ?: ""

                    if (id.isEmpty()) {
                        callback(AddAddressResult.Error)

                    } else {
                        callback(AddAddressResult.Success(id))
                    }
                } else {

                    val errorMessage = addressResponse.error?.message
                    if (errorMessage?.isEmpty() != false) {
                        callback(AddAddressResult.Error)
                        return
                    }

                    val errorFields = addressResponse.error?.fields?.mapNotNull {
                        AddressErrorFieldModel.create(it)
                    } ?: listOf()

                    callback(AddAddressResult.ErrorFields(errorFields, addressResponse.error?.message ?: ""))
                }
            }

            override fun failure(error: RetrofitError?) {
                callback(AddAddressResult.Error)
            }
        })
    }

    sealed class SetShippingAddressResult {
        object Success : SetShippingAddressResult()
        object Error : SetShippingAddressResult()
    }

    /**
     * A null cartId targets the regular cart; a non-null one targets that buy-now cart. Both
     * requests share the same callback object.
     */
    fun setNewShippingAddress(addressId: String, cartId: String?, callback: (result: SetShippingAddressResult) -> Unit) {

        val shippingAddressCallback = object : Callback<CartResponse> {
            override fun success(cartResponse: CartResponse?, response: Response?) {
                // A null reply or one without isSuccess is an Error; on success the app config is
                // updated from the cart reply before the caller hears Success.
                if (cartResponse != null && cartResponse.isSuccess) {
                    ConfigHelper.updateConfig(cartResponse.config)
                    callback(SetShippingAddressResult.Success)

                } else {
                    callback(SetShippingAddressResult.Error)
                }
            }

            override fun failure(error: RetrofitError?) {
                callback(SetShippingAddressResult.Error)
            }
        }

        if (cartId == null) {
            service.setCartShippingAddress(addressId, shippingAddressCallback)

        } else {
            service.setCartShippingAddressBuyNow(addressId, cartId, shippingAddressCallback)
        }
    }
}
