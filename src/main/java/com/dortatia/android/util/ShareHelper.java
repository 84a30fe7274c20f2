/*
 * Builds the extras for a system share Intent whose target component is already chosen, then logs
 * the share once it happens. buildInviteShareData picks an invite URL from stored preferences.
 * buildEventProductShareData reads per-service URLs from a share URI's query parameters and fills
 * the subject and body from string templates. Both store the chosen URL under PARAM_SHARE_URL and,
 * for a recognised service, a SERVICE_TYPE tag. logSystemShare reads those two extras back to
 * record analytics, post a pop event and report the URL through ShareLogHelper, so a build method
 * must run on the same Intent first.
 */
package com.dortatia.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.squareup.phrase.Phrase;
import com.dortatia.android.Event.DialogFragmentPopEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.EmptyResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShareHelper {
    public static final String TAG = ShareHelper.class.getSimpleName();
    /**
     * Key of the string extra holding the share URI that buildEventProductShareData parses; the
     * caller must set it before that method runs.
     */
    public static final String EXTRA_SHARE_URI = "EXTRA_SHARE_URI";
    /**
     * Extra key under which both build methods store the resolved URL; logSystemShare reads it
     * back to report the share.
     */
    public static final String PARAM_SHARE_URL = "share_url";
    /**
     * Query parameter names in the share URI, one per target service, with PARAM_SHARE_URL_GENERIC
     * used when no service matches.
     */
    public static final String PARAM_SHARE_URL_FACEBOOK = "share_url_facebook";
    public static final String PARAM_SHARE_URL_TWITTER = "share_url_twitter";
    public static final String PARAM_SHARE_URL_PINTEREST = "share_url_pinterest";
    public static final String PARAM_SHARE_URL_SMS = "share_url_sms";
    public static final String PARAM_SHARE_URL_EMAIL = "share_url_email";
    public static final String PARAM_SHARE_URL_GENERIC = "share_url_generic";
    /**
     * Query parameter carrying the event or product name that is put into the subject and body
     * templates.
     */
    public static final String PARAM_NAME = "name";
    public static final String PARAM_IMAGE_URL = "image_url";
    /**
     * Extra key for the service tag; it is written only when the component name matches a known
     * service.
     */
    public static final String SERVICE_TYPE = "serviceType";

    /**
     * The Intent must have an explicit component, because getComponent() is dereferenced without a
     * null check.
     */
    public static void buildInviteShareData(Intent intent) {
        // Matching below is a case-sensitive substring test on the flattened short name, such as
        // "com.example.app/.ShareActivity".
        String componentName = intent.getComponent().flattenToShortString();
        ZuLog.d(TAG, componentName);
        Context context = ActivityHelper.I.getMainActivity();
        // The email URL is the default; it is kept for the mail branch and for any component that
        // matches no keyword, which also leaves SERVICE_TYPE unset.
        String shareUrl = DortatiaPreferences.getInstance().getEmailShareUrl();
        // The outer test lists the same keywords as the inner chain, so the inner chain decides,
        // and the first match wins in this order: twitter, facebook, messaging, mail, pinterest.
        // For example, "com.example.messaging/.Compose" contains "messag", so it gets the SMS URL
        // and the tag "sms".
        if (componentName.contains("twitter") || componentName.contains("facebook") ||
                componentName.contains("mms") || componentName.contains("sms") ||
                componentName.contains("messag") || componentName.contains("mail") || componentName.contains("pinterest")) {
            if (componentName.contains("twitter")) {
                shareUrl = DortatiaPreferences.getInstance().getTwitterShareUrl();
                intent.putExtra(SERVICE_TYPE, "twitter");
            } else if (componentName.contains("facebook")) {
                shareUrl = DortatiaPreferences.getInstance().getFacebookShareUrl();
                intent.putExtra(SERVICE_TYPE, "facebook");
            } else if (componentName.contains("mms") || componentName.contains("sms") || componentName.contains("messag")) {
                shareUrl = DortatiaPreferences.getInstance().getSmsShareUrl();
                intent.putExtra(SERVICE_TYPE, "sms");
            } else if (componentName.contains("mail")) {
                // The mail branch keeps the email URL chosen above and only adds a default
                // subject.
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.invite_share_default));
                intent.putExtra(SERVICE_TYPE, "email");
            } else if (componentName.contains("pinterest")) {
                shareUrl = DortatiaPreferences.getInstance().getPinterestShareUrl();
                intent.putExtra(SERVICE_TYPE, "pinterest");
            }
        }
        // The raw URL is stored for logging; if preferences return null, the contains call below
        // throws.
        intent.putExtra(PARAM_SHARE_URL, shareUrl);
        String extraText = shareUrl;
        // Only EXTRA_TEXT has its spaces replaced, so "a b" becomes "a_b" there while
        // PARAM_SHARE_URL keeps "a b".
        if (extraText.contains(" ")) {
            extraText = extraText.replace(' ', '_');
        }
        intent.putExtra(Intent.EXTRA_TEXT, extraText);
    }

    /**
     * toString returns the lowercase tag, the same strings this class writes as SERVICE_TYPE for
     * these four services; NONE yields "" and there is no sms constant.
     */
    public enum Service {
        PINTEREST("pinterest"),
        TWITTER("twitter"),
        FACEBOOK("facebook"),
        EMAIL("email"),
        NONE("");

        String name;

        Service(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static void logSystemShare(final Intent intent) {
        SafetyHelper.tryCatch(
                () -> {
                    String serviceName;
                    // The tag is absent when a build method hit its fallback branch, and then the
                    // flattened component name is logged instead.
                    String service = intent.getStringExtra(SERVICE_TYPE);
                    if (service != null) {
                        serviceName = service;
                    } else {
                        serviceName = intent.getComponent().flattenToShortString();
                    }
                    Map<String, Object> services = new HashMap<>();
                    services.put("component", serviceName);
                    // The returned analytics Uri is attached to the pop event, so subscribers
                    // receive the same Uri that was just logged.
                    Uri uri = AnalyticsHelper.logHandledUserActionNoPosition
                            (UriHelper.Analytics.buildSystemShareModalTargetUriForAnalytics(),
                                    "modalSystemShare",
                                    AnalyticsHelper.DLRAction.CLICK,
                                    UriHelper.Finder.findTopFragmentAnalyticsUri(),
                                    services,
                                    null);
                    DialogFragmentPopEvent dialogFragmentPopEvent = new DialogFragmentPopEvent();
                    dialogFragmentPopEvent.analyticsUri = uri;
                    EventBusProvider.getInstance().post(dialogFragmentPopEvent);

                    // The location is passed as null; a missing or empty share URL stops inside
                    // logShare without a request.
                    ShareHelper.ShareLogHelper.logShare(intent.getStringExtra(PARAM_SHARE_URL), null);
                }
        );
    }

    public static class ShareLogHelper {

        /**
         * Sends the URL and location asynchronously; the outcome is only written to the debug log,
         * and nothing is returned or retried.
         */
        public static void logShare(String shareUrl, String location) {
            if (TextUtils.isEmpty(shareUrl)) {
                ZuLog.d(TAG, "Invalid shareUrl argument passed in to ShareLogHelper.logShare()");
                return;
            }

            SafetyHelper.tryCatch(
                    () -> DortatiaClient.getService().logShareFromLocation(shareUrl, location, new Callback<EmptyResponse>() {
                        @Override
                        public void success(EmptyResponse response, Response retrofitResponse) {
                            // A delivered response can still report failure, so the body is
                            // checked and failures with and without a message are told apart.
                            if (response.isSuccess()) {
                                ZuLog.d(TAG, "MAPI response from  end point v3.2/log/share was successful ");
                            } else {
                                if (response.failedWithoutMesssage()) {
                                    ZuLog.d(TAG, "MAPI response from  end point v3.2/log/share was a failure with no message");
                                } else {
                                    ZuLog.d(TAG, "MAPI response from  end point v3.2/log/share was a failure with message : " + response.getErrorMessage());
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            ZuLog.d(TAG, "MAPI response from  end point v3.2/log/share was a failure with message : " + error.getMessage());
                        }
                    })
            );
        }
    }

    /**
     * The share URI must match an EVENT or PRODUCT pattern, or getShareLocalBody throws a
     * RuntimeException after SERVICE_TYPE may already be written.
     */
    public static void buildEventProductShareData(Intent intent) {
        String componentName = intent.getComponent().flattenToShortString();
        String shareUrl;
        String localBody;
        Uri uri = Uri.parse(intent.getStringExtra(EXTRA_SHARE_URI));

        // Facebook, Twitter and Pinterest are matched by package prefix, while messaging and mail
        // use bare substrings as in buildInviteShareData.
        if (componentName.contains("com.facebook")) {
            intent.putExtra(SERVICE_TYPE, "facebook");
            // A missing query parameter leaves shareUrl null, which is still stored; the body
            // template then gets "" as the link.
            shareUrl = uri.getQueryParameter(PARAM_SHARE_URL_FACEBOOK);
            localBody = getShareLocalBody(uri.getQueryParameter(PARAM_SHARE_URL_FACEBOOK), uri);
        } else if (componentName.contains("com.twitter")) {
            intent.putExtra(SERVICE_TYPE, "twitter");
            shareUrl = uri.getQueryParameter(PARAM_SHARE_URL_TWITTER);
            localBody = getShareLocalBody(uri.getQueryParameter(PARAM_SHARE_URL_TWITTER), uri);
        } else if (componentName.contains("com.pinterest")) {
            intent.putExtra(SERVICE_TYPE, "pinterest");
            shareUrl = uri.getQueryParameter(PARAM_SHARE_URL_PINTEREST);
            localBody = getShareLocalBody(uri.getQueryParameter(PARAM_SHARE_URL_PINTEREST), uri);
        } else if (componentName.contains("mms") || componentName.contains("sms") || componentName.contains("messag")) {
            intent.putExtra(SERVICE_TYPE, "sms");
            shareUrl = uri.getQueryParameter(PARAM_SHARE_URL_SMS);
            localBody = getShareLocalBody(uri.getQueryParameter(PARAM_SHARE_URL_SMS), uri);
        } else if (componentName.contains("mail")) {
            intent.putExtra(SERVICE_TYPE, "email");
            shareUrl = uri.getQueryParameter(PARAM_SHARE_URL_EMAIL);
            localBody = getShareLocalBody(uri.getQueryParameter(PARAM_SHARE_URL_EMAIL), uri);
        } else {
            // An unrecognised component gets the generic URL and no SERVICE_TYPE tag.
            shareUrl = uri.getQueryParameter(PARAM_SHARE_URL_GENERIC);
            localBody = getShareLocalBody(uri.getQueryParameter(PARAM_SHARE_URL_GENERIC), uri);
        }
        intent.putExtra(PARAM_SHARE_URL, shareUrl);
        // The subject and the body each match the URI against ShareType again; both must resolve
        // to the same type.
        intent.putExtra(Intent.EXTRA_SUBJECT, getShareLocalSubject(uri));
        intent.putExtra(Intent.EXTRA_TEXT, localBody);
    }

    /**
     * Example: for an event URI with name "Sale" and a Facebook URL, the share_event_local_body
     * template gets event_name "Sale" and event_link set to that URL.
     */
    private static String getShareLocalBody(String string, Uri uri) {
        if (string == null) {
            string = "";
        }
        ShareType shareType = ShareType.findEnumByNavigationUri(uri);
        if (ShareType.EVENT == shareType) {
            return Phrase.from(ActivityHelper.I.getMainActivity(), R.string.share_event_local_body)
                    .put("event_name", uri.getQueryParameter(PARAM_NAME))
                    .put("event_link", string)
                    .format().toString();
        } else if (ShareType.PRODUCT == shareType) {
            return Phrase.from(ActivityHelper.I.getMainActivity(), R.string.share_product_local_body)
                    .put("product_name", uri.getQueryParameter(PARAM_NAME))
                    .put("product_link", string)
                    .format().toString();
        } else {
            // Reached for ORDER_CONFIRMATION, INVITE or any URI that does not match, since
            // findEnumByNavigationUri returns only EVENT, PRODUCT or null.
            throw new RuntimeException("shareType not valid. " + uri);
        }
    }


    private static String getShareLocalSubject(Uri uri) {
        ShareType shareType = ShareType.findEnumByNavigationUri(uri);
        if (ShareType.EVENT == shareType) {
            return Phrase.from(ActivityHelper.I.getMainActivity(), R.string.share_event_local_subject)
                    .put("event_name", uri.getQueryParameter(PARAM_NAME))
                    .format().toString();
        } else if (ShareType.PRODUCT == shareType) {
            // The product subject template takes no placeholders, so the product name is not used
            // here.
            return Phrase.from(ActivityHelper.I.getMainActivity(), R.string.share_product_local_subject)
                    .format().toString();
        } else {
            throw new RuntimeException("shareType not valid. " + uri);
        }
    }

    /**
     * The constructor takes (logValue, location, name), an order that differs from the field
     * declarations; EVENT thus has logValue "products", location "products" and name "event", and
     * INVITE has a null log value.
     */
    public enum ShareType {
        EVENT("products", "products", "event"),
        PRODUCT("productDetail", "productDetail", "product"),
        //todo: replace static string with constant
        ORDER_CONFIRMATION("orderconfirm", "orderconfirm", "orderConfirm"),
        INVITE(null, "invite", "invite"),
        ;

        private final String logValue;
        private final String name;
        private final String location;

        ShareType(String logValue, String location, String name) {
            this.logValue = logValue;
            this.location = location;
            this.name = name;
        }

        public String getLogValue() {
            return this.logValue;
        }

        public String getLocation() {
            return this.location;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Returns only EVENT or PRODUCT, each for two matcher codes, and null for everything else,
         * including the other two constants.
         */
        public static ShareType findEnumByNavigationUri(Uri uri) {

            int fragmentIdentifier = UriHelper.Navigation.fragmentUriMatcher.match(uri);

            switch (fragmentIdentifier) {
                case UriHelper.MatcherCodes.CODE_SHARE_EVENT:
                case UriHelper.MatcherCodes.CODE_SHARE_EVENT_VIA_SERVICE:
                    return EVENT;

                case UriHelper.MatcherCodes.CODE_SHARE_PRODUCT:
                case UriHelper.MatcherCodes.CODE_SHARE_PRODUCT_VIA_SERVICE:
                    return PRODUCT;
            }

            return null;
        }
    }
}
