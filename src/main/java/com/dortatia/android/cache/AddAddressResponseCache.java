/*
 * Keeps no data of its own. addShippingAddress sends the request through the shared service and
 * hands a successful response to the listener. Failure handling is left to ZuCallback and the
 * ErrorDelegate passed in, since only success is overridden here.
 */
package com.dortatia.android.cache;

import com.dortatia.android.fragment.listener.AddAddressResponseListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.AddAddressRequest;
import com.dortatia.android.network.dto.AddAddressResponse;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import retrofit.client.Response;

public class AddAddressResponseCache {

    public void addShippingAddress(AddAddressRequest addAddressRequest,
                                    final AddAddressResponseListener listener,
                                    final ErrorDelegate errorDelegate) {

        ZuCallback<AddAddressResponse> zuCallback = new ZuCallback<AddAddressResponse>(errorDelegate) {
            @Override
            public void success(AddAddressResponse addAddressResponse, Response response) {
                try {
                    // Listener exceptions stay inside the callback: HandledException was already
                    // reported and is dropped, and anything else is logged.
                    listener.deliverAddAddressResponse(addAddressResponse);
                } catch(HandledException e) {
                    // Swallow pre-reported exception.
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };

        // The call returns at once; the listener runs later, when the callback reports success.
        DortatiaClient.getService().addShippingAddress(addAddressRequest, zuCallback);
    }
}
