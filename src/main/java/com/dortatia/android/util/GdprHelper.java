/*
 * Shows the consent dialog and sends the user's tracking-consent choice both to DatadogHelper and
 * to the customer update endpoint. showGdprModal assembles the dialog message from the modal's
 * text spans and shows it on the main activity's fragment manager. The ErrorDelegate overload of
 * updateCustomer wraps a callback that only logs the outcome and passes it to the overload that
 * records consent locally before sending the request.
 */
package com.dortatia.android.util;

import android.text.TextUtils;

import com.dortatia.android.R;
import com.dortatia.android.fragment.CustomAlertDialogFragment;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.CustomerResponse;
import com.dortatia.android.network.dto.TextStrings;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class GdprHelper {
    private static final String TAG = "GdprHelper";

    public static void showGdprModal(TextStrings.ConsentModal consentModal, CustomAlertDialogFragment.OnDecisionListener listener) {
        // A null modal shows nothing.
        if (consentModal != null) {
            // Each non-empty span is appended in order. The notice and agree spans are each
            // followed by the double-line-break string resource; the consent span is not, so no
            // break trails the message.
            String message = "";
            if (!TextUtils.isEmpty(consentModal.noticeSpan)) {
                message = consentModal.noticeSpan + ActivityHelper.I.getMainActivity().getString(R.string.html_tag_double_line_break);
            }
            if (!TextUtils.isEmpty(consentModal.agreeSpan)) {
                message += consentModal.agreeSpan + ActivityHelper.I.getMainActivity().getString(R.string.html_tag_double_line_break);
            }
            if (!TextUtils.isEmpty(consentModal.alsoConsentSpan)) {
                message += consentModal.alsoConsentSpan;
            }
            CustomAlertDialogFragment customAlertDialogFragment = CustomAlertDialogFragment.newInstance(null, listener,
                    -1, consentModal.titleSpan, message, consentModal.proceedButtonTxt, consentModal.cancelButtonTxt,
                    consentModal.agreeUri);
            customAlertDialogFragment.show(ActivityHelper.I.getMainActivity().getMainFragmentManager(), "CustomAlertDialogFragment");
        }
    }

    public static void updateCustomer(boolean trackingConsentGranted, ErrorDelegate delegate) {
        updateCustomer(trackingConsentGranted, new ZuCallback<CustomerResponse>(delegate) {
            @Override
            public void success(CustomerResponse customerResponse, Response response) {
                // Only a non-null, successful response is logged. Other exceptions go to
                // ErrorHelper.log, so nothing thrown here escapes the callback.
                try {
                    if (customerResponse != null && customerResponse.isSuccess()) {
                        ZuLog.e(TAG, "/customer/update call success");
                    }
                } catch (HandledException e) {
                    // ignore
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The failure is logged; HandledException is swallowed and anything else goes to
                // ErrorHelper.log.
                try {
                    ZuLog.e(TAG, "/customer/update call failed. RetrofitError= " + error);
                } catch (HandledException e) {
                    // ignore
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        });
    }

    public static void updateCustomer(boolean trackingConsentGranted, ZuCallback<CustomerResponse> zuCallback) {
        // Consent is recorded before the request is sent, so the local tracking setting changes
        // even if the request later fails.
        DatadogHelper.setTrackingConsentGranted(trackingConsentGranted);

        // The boolean is sent to the service as 1 for granted and 0 for refused.
        DortatiaClient.getService().updateCustomer(trackingConsentGranted ? 1 : 0, zuCallback);
    }
}
