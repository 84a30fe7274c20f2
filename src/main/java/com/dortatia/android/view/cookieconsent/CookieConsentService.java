/*
 * Contract for fetching the banner frame and posting consent acceptance, both answered through
 * Retrofit callbacks.
 */
package com.dortatia.android.view.cookieconsent;

import com.dortatia.android.network.dto.EmptyResponse;

import retrofit.Callback;

public interface CookieConsentService {

    void getCookieConsent(String uri, Callback<CookieConsentBannerFrameV1Model> callback);

    void acceptConsent(String uri, Callback<EmptyResponse> callback);
}
