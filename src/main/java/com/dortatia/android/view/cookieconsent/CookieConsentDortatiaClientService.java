/*
 * Backs CookieConsentService with the app's network client: getCookieConsent fetches a page of
 * sections and hands its section to the callback only when it is the banner model, and
 * acceptConsent sends a POST to the given path.
 */
package com.dortatia.android.view.cookieconsent;

import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.network.dto.SectionsResponse;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.util.SafetyHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CookieConsentDortatiaClientService implements CookieConsentService {

    private final DortatiaClient.DortatiaService service;

    public CookieConsentDortatiaClientService(DortatiaClient.DortatiaService service) {
        this.service = service;
    }

    @Override
    public void getCookieConsent(String uri, final Callback<CookieConsentBannerFrameV1Model> callback) {
        service.getPage(uri, new Callback<SectionsResponse>() {
            @Override
            public void success(SectionsResponse sectionsResponse, Response response) {
                SafetyHelper.tryCatch(() -> {

                    SectionModel sectionModel = sectionsResponse.getSection();
                    // Any other section type, or a null section, becomes a failure built with
                    // RetrofitError.unexpectedError and the response URL, so callers see a single
                    // failure path.
                    if (sectionModel instanceof CookieConsentBannerFrameV1Model) {
                        callback.success((CookieConsentBannerFrameV1Model) sectionModel, response);
                    } else {
                        callback.failure(RetrofitError.unexpectedError(response.getUrl(), new RuntimeException("Failed to convert to expected type")));
                    }
                }, "getCookieConsent success exception");
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Network failures are passed on unchanged, also inside SafetyHelper.tryCatch.
                SafetyHelper.tryCatch(() -> callback.failure(retrofitError), "getCookieConsent failure exception");
            }
        });
    }

    @Override
    public void acceptConsent(String uri, Callback<EmptyResponse> callback) {
        // The body is an empty string, and the callback receives the raw result.
        service.setGenericPost(uri, "", callback);
    }
}
