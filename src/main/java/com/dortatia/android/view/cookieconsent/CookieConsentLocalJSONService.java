/*
 * Serves a fixed banner parsed from an embedded JSON string instead of calling the network.
 */
package com.dortatia.android.view.cookieconsent;

import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.network.gson.GsonManager;

import retrofit.Callback;

class CookieConsentLocalJSONService implements CookieConsentService {

    /**
     * The uri argument is ignored; every call yields the same banner.
     */
    @Override
    public void getCookieConsent(String uri, Callback<CookieConsentBannerFrameV1Model> callback) {
        // The JSON uses snake_case keys and must parse into CookieConsentBannerFrameV1Model with
        // GsonManager's Gson; should_display is given as 1, and the body and button texts are HTML
        // spans of the kind the view renders through setHtmlFromString.
        String content = "{\n" +
                "    \"meta\": {\n" +
                "        \"title\": \"Our Use Of Cookies\"\n" +
                "    },\n" +
                "    \"analytics\": {\n" +
                "        \"page_name\": \"cookieBanner\",\n" +
                "        \"page_uri\": \"dortatia://action.show/view/cookieconsent\",\n" +
                "        \"tags\": {\n" +
                "            \"banner\": \"cookie-banner\",\n" +
                "            \"acceptId\": \"ba9f7738-5ce4-48b8-911e-52ed16a546b0\"\n" +
                "        }\n" +
                "    },\n" +
                "    \"should_display\": 1,\n" +
                "    \"background_color\": \"#F7F7F7\",\n" +
                "    \"title_span\": \"<span class='zu_header_lg' style='color: #87189D'>Our Use Of Cookies</span>\",\n" +
                "    \"body_span\": \"<span class='zu_description_md' style='color: #2B2B2B'>We use cookies and similar technologies. Learn more about how to mange your preferences </span><span class='zu_description_md' style='color: #1667D9'>here</span><br><br><span class='zu_description_md' style='color: #2B2B2B'>By continuing to use this site or tapping accept, you agreeing to </span><span class='zu_description_md' style='color: #1667D9'>Our Use of Cookies</span>\",\n" +
                "    \"body_uri\": \"https://www.shop.example/ROW-cookie-usage?ipad-noheader\",\n" +
                "    \"accept_button\": {\n" +
                "        \"analytics\": {\n" +
                "            \"tags\": {\n" +
                "                \"banner\": \"cookie-banner\",\n" +
                "                \"acceptId\": \"ba9f7738-5ce4-48b8-911e-52ed16a546b0\",\n" +
                "                \"action\": \"accept\"\n" +
                "            }\n" +
                "        },\n" +
                "        \"background_color\": \"#87189D\",\n" +
                "        \"pressed_color\": \"#730c81\",\n" +
                "        \"text_span\": \"<span class='zu_button_md' style='color: #FFFFFF'>accept</span>\"\n" +
                "    },\n" +
                "    \"accept_uri\": \"/cookieconsent/accept\"\n" +
                "}";
        // success runs synchronously, before getCookieConsent returns, with a null Response; the
        // coordinator's callback never reads the Response, so this works there. A parse error
        // throws out of this method rather than reaching failure.
        callback.success(GsonManager.getGson().fromJson(content, CookieConsentBannerFrameV1Model.class), null);
    }

    @Override
    public void acceptConsent(String uri, Callback<EmptyResponse> callback) {

    }
}
