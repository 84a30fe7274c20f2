/*
 * Keeps no data of its own. addressVerify posts the verification request through the shared
 * service and forwards a successful response to the listener. Failures go to ZuCallback with the
 * given ErrorDelegate, because this subclass overrides only success.
 */
package com.dortatia.android.cache;

import com.dortatia.android.fragment.listener.AddressVerificationResponseListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.AddressVerificationRequest;
import com.dortatia.android.network.dto.AddressVerificationResponse;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import retrofit.client.Response;

public class AddressVerificationResponseCache {

    public void addressVerify(AddressVerificationRequest addressVerificationRequest,
                                    final AddressVerificationResponseListener listener,
                                    final ErrorDelegate errorDelegate) {

        ZuCallback<AddressVerificationResponse> zuCallback = new ZuCallback<AddressVerificationResponse>(errorDelegate) {
            @Override
            public void success(AddressVerificationResponse addressVerificationResponse, Response response) {
                try {
                    // Any exception thrown by the listener is absorbed here: a HandledException is
                    // dropped as already reported and others are logged, so none escapes the
                    // callback.
                    listener.deliverAddressVerificationResponse(addressVerificationResponse);
                } catch(HandledException e) {
                    // Swallow pre-reported exception.
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };

        // This is asynchronous, so the listener is not called before this method returns.
        DortatiaClient.getService().addressVerify(addressVerificationRequest, zuCallback);
    }
}
