package com.dortatia.android.network.gson;

import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A default Retrofit callback that will log reports when the request fails.
 */
public class LogOnErrorCallback implements Callback<EmptyResponse> {

	/**
	 * HandledException thrown while logging is dropped. Any other throwable is logged once more.
	 */
	@Override
	public void failure(final RetrofitError error) {
		try {
			// If there is no network or the request was gone, don't log it.
			if (error.isNetworkError() || (error.getResponse() != null && 410 == error.getResponse().getStatus())) {
				return;
			}

			ErrorHelper.log(error);
		} catch (HandledException e) {
			//swallow it.
		} catch (Throwable x) {
			ErrorHelper.log(x);
		}
	}

	@Override
	public void success(final EmptyResponse response, Response reponse) {
		try {
			if (!response.isSuccess()) {
				String url = reponse.getUrl();
				StringBuilder stringBuilder = new StringBuilder("Request to ").append(url)
						.append(" was not successful. ");
				if (response.getError() != null) {
					for (String errField : response.getError().getFields()) {
						stringBuilder.append(errField).append(", ");
					}
					stringBuilder.append("Message: ").append(response.getError().getMessage());
				}
				ErrorHelper.log(new Exception(stringBuilder.toString()).fillInStackTrace());
			}
		} catch (HandledException e) {
			//swallow it
		} catch (Throwable t) {
			ErrorHelper.log(t);
		}
	}
}
