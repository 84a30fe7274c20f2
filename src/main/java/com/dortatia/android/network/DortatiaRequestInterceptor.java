/*
 * OkHttp application interceptor that rewrites each outgoing request before passing it down the
 * chain. Log upload paths are moved to a separate host, an internal_bundle query parameter is
 * removed, and headers are added from stored preferences: admin request time, geotarget zip code,
 * API key, auth token, device id and ad tracking id. Language, locale and device details are added
 * too, with Accept-Language built from the system locale list in falling q weights and en-US as
 * the fallback. It keeps no state of its own; every value is read from preferences or the platform
 * at call time.
 */
package com.dortatia.android.network;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.dortatia.android.util.ConfigHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.LocaleHelper;
import com.dortatia.android.util.PlatformHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * Runs on every request of a DortatiaClientCommon client. It rewrites the URL and adds the API
 * headers.
 */
public class DortatiaRequestInterceptor implements Interceptor {

    private static final String DEFAULT_LOCALE = "en-US";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        Request.Builder newRequestBuilder = originalRequest.newBuilder();

        // The URL is edited as an Android Uri and written back to the builder below.
        Uri uri = Uri.parse(originalRequest.url().toString());

        // Log uploads are sent to a different host (a stored alternative_log_server wins); the path
        // and query are kept.
        if (uri.getPath().contains("/log/zip") || uri.getPath().contains("/log/image")) {
            String logServer = DortatiaPreferences.getInstance().getAlternativeLogServer();
            // Only the authority, meaning host and port, of the stored server is used; its scheme
            // and path are ignored.
            uri = uri.buildUpon().encodedAuthority(logServer != null ? Uri.parse(logServer).getEncodedAuthority() : "l.dortatia.com").build();
        }

        String internalBundle = uri.getQueryParameter("internal_bundle");
        // A parameter with an empty value, as in internal_bundle=, stays in the URL, since only a
        // non-empty value triggers the strip.
        if (!TextUtils.isEmpty(internalBundle))
            uri = UriHelper.stripUriParam(uri, "internal_bundle");

        newRequestBuilder.url(uri.toString()); // set even if unchanged in case it was updated above

        DortatiaPreferences prefs = DortatiaPreferences.getInstance();
        if (prefs.isAdminDateEnabled()) {
            // addHeader appends next to any header of the same name already on the request instead
            // of replacing it.
            newRequestBuilder.addHeader("Zuapi-Client-Request-Time", prefs.getAdminDateAsISO8601String());
        }

        String geotargetZipCode = prefs.getGeotargetZipCode();
        if (geotargetZipCode != null) {
            newRequestBuilder.addHeader("ZuAPI-Zip-Code", geotargetZipCode);
        }

        // shouldUseDebugApiKey decides which key PlatformHelper returns.
        newRequestBuilder.addHeader("zuApi-key", PlatformHelper.getAPIKey(prefs.shouldUseDebugApiKey()));
        newRequestBuilder.addHeader("X-Requested-With", "XMLHttpRequest");
        newRequestBuilder.addHeader("Accept", "application/json, text/javascript");
        newRequestBuilder.addHeader("Accept-Language", getAcceptLanguages());
        newRequestBuilder.addHeader("ZuAPI-Locale", LocaleHelper.INSTANCE.getCurrentLocaleCountryCode());

        if (prefs.isUserAuthenticated()){
            String token = prefs.getToken();
            // The token header is sent only when the user counts as authenticated and the token is
            // non-empty.
            if (StringUtils.isNotEmpty(token))
                newRequestBuilder.addHeader("zuApi-token", token);
        }

        String guid = prefs.getUniqueIdentifier();
        if (StringUtils.isNotEmpty(guid))
            newRequestBuilder.addHeader("ZUAPI-GUID", guid);

        String adTrackingId = DortatiaPreferences.getInstance().getAdTrackingId();
        // isNotBlank also skips a whitespace-only id, unlike the token and GUID checks, which only
        // reject empty strings.
        if (StringUtils.isNotBlank(adTrackingId))
            newRequestBuilder.addHeader("zuapi-idfa", adTrackingId);

        // Sets a process-wide system property on each call; it is not a header of this request
        // builder.
        System.setProperty("http.agent", "dortatia-Android/" + ConfigHelper.INSTANCE.getAppVersion());

        // For Android 11 with manufacturer "acme" and model "X1" the value is "11:Acme X1".
        newRequestBuilder.addHeader("zuapi-device", Build.VERSION.RELEASE + ":" + getDeviceName());


        Request newRequest = newRequestBuilder.build();

        return chain.proceed(newRequest);
    }

    private String getAcceptLanguages() {
        try {
            // API 24 and later read the full ordered locale list; older versions only offer the
            // single configuration locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
                List<Locale> topLocales = new ArrayList<>(localeList.size());
                for (int i = 0; i < localeList.size(); i++)
                    topLocales.add(localeList.get(i));
                return getLanguageTags(topLocales);
            } else {
                Locale currentLocale = Resources.getSystem().getConfiguration().locale;

                // Locale.toString joins parts with underscores, so en_US becomes en-US.
                String locale = currentLocale.toString().replace('_', '-');

                return locale;
            }
        } catch (HandledException hex) {
            // don't log handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
        // Reached only when an exception was caught above.
        return DEFAULT_LOCALE;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public String getLanguageTags(@NonNull List<Locale> locales) {

        // With fr-FR, en-US and de-DE the result is "fr-FR, en-US;q=0.9, de-DE;q=0.8"; entries
        // after the tenth are dropped, so the lowest weight is 0.1.
        double qWeight = 1.0;// >= 0

        StringBuilder sb = new StringBuilder();
        // append the most significant first locale in Accept-Languages field.
        // omitting qWeight since q is 1 by default
        sb.append(DEFAULT_LOCALE);

        // An empty list skips the loop and leaves the default en-US; a non-empty list clears it at
        // index 0.
        for (int i = 0; i < locales.size(); i++) {
            if (i == 0) {
                sb.setLength(0);
                sb.append(locales.get(i).toLanguageTag());
            } else if (i < 10) { // take at most 10 languages
                qWeight -= 0.1;
                sb.append(", ");
                sb.append(locales.get(i).toLanguageTag());
                sb.append(";q=");
                // %.1f rounds the accumulated double, so 0.7000000000000001 after three
                // subtractions prints 0.7; Locale.US keeps a dot as the decimal separator.
                sb.append(String.format(Locale.US, "%.1f", qWeight));
            }
        }

        return sb.toString();
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        try {
            String model = Build.MODEL;
            // startsWith is case-sensitive: manufacturer "Acme" with model "Acme X1" gives "Acme
            // X1", but with model "acme X1" gives "Acme acme X1".
            if (model.startsWith(manufacturer)) {
                return capitalize(model);
            } else {
                return capitalize(manufacturer) + " " + model;
            }
        } catch (Exception e) {
            ErrorHelper.log(e);
            // On failure the device part of the header becomes "Unknown:Unknown".
            return "Unknown:Unknown";
        }
    }


    /**
     * Only the first character is upper-cased and the rest is kept; null or empty input gives "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}
