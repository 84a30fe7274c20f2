/*
 * Reloads the customer account from the server and stores the result in DortatiaPreferences. Both
 * reload methods issue the same asynchronous validateCustomer request; one uses a quiet callback,
 * the other routes errors to the given ErrorDelegate. The preferences are updated only when a
 * non-null response reports success.
 */
package com.dortatia.android.util;

import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.QuietCallback;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.CustomerResponse;

import retrofit.Callback;
import retrofit.client.Response;

public enum CustomerHelper {
	I;

	private static final String TAG = "CustomerHelper";


	public void updateCustomer(CustomerResponse response) {
		DortatiaPreferences.getInstance().updateCustomerStatus(response);
	}

	public void reloadCustomerAccount() {
		callValidateCustomer(new QuietCallback<CustomerResponse>() {

			@Override
			public void success(CustomerResponse response, Response raw) {
				// HandledException is ignored; any other error while storing is logged rather than
				// thrown back into the network callback.
				try {
					if (response != null && response.isSuccess()) {
						updateCustomer(response);
					}
				} catch (HandledException e) {
				} catch (Throwable t) {
					ErrorHelper.log(t);
				}
			}
		});
	}

	public void reloadCustomerAccount(ErrorDelegate errorDelegate) {
		callValidateCustomer(new ZuCallback<CustomerResponse>(errorDelegate) {
			@Override
			public void success(CustomerResponse response, Response raw) {
				try {
					if (response != null && response.isSuccess()) {
						updateCustomer(response);
					}
				} catch (HandledException e) {
				} catch (Throwable t) {
					ErrorHelper.log(t);
				}
			}
		});
	}
	
	private void callValidateCustomer(Callback callback) {
		DortatiaClient.getService().validateCustomer(callback);
	}
}
