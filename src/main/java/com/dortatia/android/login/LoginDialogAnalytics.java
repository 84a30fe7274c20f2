/*
 * Builds page names and tag maps for the login dialog's analytics, and logs two user actions
 * through an AnalyticsAdapter. Every tag map starts from the single modal entry that getTags
 * derives from the Mode. The other tag getters copy that map into a HashMap and add one more key,
 * using a fixed fallback value when the enum does not match. The two log methods take page data
 * either from the adapter's current page or from a Page given by the caller. They pass it to
 * logUserAction together with a DLR action, a target URI and tags.
 */
package com.dortatia.android.login;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.analytics.AnalyticsAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is responsible for providing analytics for the dialog login screen.
 */

public class LoginDialogAnalytics {
    /**
     * Held for the object's lifetime; both log methods send their events through this adapter.
     */
    private final AnalyticsAdapter analyticsAdapter;

    public LoginDialogAnalytics(final AnalyticsAdapter analyticsAdapter) {
        this.analyticsAdapter = analyticsAdapter;
    }

    public enum Mode {
        /**
         * Page name: "accountLogin" Tags: modal: "sign_in"
         */
        SIGN_IN,

        /**
         * page name: "accountSignup" Tags: modal: "sign_up"
         */
        SIGN_UP,
    }

    public enum TextField {
        /**
         * Tags: textfield: "email"
         */
        EMAIL,

        /**
         * Tags: textfield: "password"
         */
        PASSWORD,
    }

    public enum Link {
        /**
         * Tags: link: "forgot_password"
         */
        FORGOT_PASSWORD,
    }

    public enum SignInSignUpType {
        /**
         * Tags: sign_in_sign_up_type: "facebook"
         */
        FACEBOOK,
    }

    /**
     * Source of the "from" page data for the back-press event; either value may be null, and
     * logBackPressedToExit then logs null in its place.
     */
    public interface Page {
        @Nullable
        String getPageName();
        @Nullable
        Uri getPageUri();
    }

    /**
     * Login Uri Constants
     */
    public static class LoginUri {
        public static final String ACCOUNT_CREATE_TARGET_URI = "dortatia://action.show/account/create/action";

        public static final String LOGIN_TARGET_URI = "dortatia://action.show/account/login/action";
    }

    /**
     * Keys and values for all tag maps built below; NONE is used when a link or sign-in type does
     * not match the one known constant.
     */
    private static class Tags {
        //          Static Text
        // Tag Type        Tag Key                        Tag Value
        // ---------------------------------------------------------------
        // Page            modal                          "sign_in" or "sign_up"
        private static final String MODAL_KEY = "modal";
        private static final String MODAL_SIGN_IN = "sign_in";
        private static final String MODAL_SIGN_UP = "sign_up";

        // Button/DLR      textfield                      "email" or "password"
        private static final String TEXT_FIELD_KEY = "textfield";
        private static final String TEXT_FIELD_EMAIL = "email";
        private static final String TEXT_FIELD_PASSWORD = "password";

        // Button/DLR      link                           "forgot_password"
        private static final String LINK_KEY = "link";
        private static final String LINK_FORGOT_PASSWORD = "forgot_password";

        // Button/DLR      sign_in_sign_up_type           "facebook"
        private static final String SIGN_IN_SIGN_UP_TYPE_KEY = "sign_in_sign_up_type";
        private static final String SIGN_IN_SIGN_UP_TYPE_FACEBOOK = "facebook";

        // Fallback value for link and sign_in_sign_up_type
        private static final String NONE = "none";
    }

    /**
     * Any mode other than SIGN_UP, including null, gives the sign-in page name.
     */
    public String getPageName(final Mode mode) {
        final String pageName;
        if (mode == Mode.SIGN_UP) {
            pageName = "accountSignup";
        } else {
            pageName = "accountLogin";
        }
        return pageName;
    }

    /**
     * Returns an immutable single-entry map, so callers that need more keys must copy it, as the
     * three getters below do. A null or SIGN_IN mode both give modal "sign_in".
     */
    @Nullable
    public Map<String, Object> getTags(final Mode mode) {
        return Collections.singletonMap(
                Tags.MODAL_KEY,
                mode == Mode.SIGN_UP ? Tags.MODAL_SIGN_UP : Tags.MODAL_SIGN_IN);
    }

    /**
     * For example, SIGN_UP with FACEBOOK gives {modal: "sign_up", sign_in_sign_up_type:
     * "facebook"}; a null type gives "none" for the second key.
     */
    @Nullable
    public Map<String, Object> getSignInSignUpTags(final Mode mode, final SignInSignUpType signInSignUpType) {
        final Map<String, Object> map = new HashMap<>(getTags(mode));
        map.put(Tags.SIGN_IN_SIGN_UP_TYPE_KEY, (signInSignUpType == SignInSignUpType.FACEBOOK ? Tags.SIGN_IN_SIGN_UP_TYPE_FACEBOOK : Tags.NONE));
        return map;
    }

    /**
     * Any value other than EMAIL, including null, is tagged "password"; for example, SIGN_IN with
     * PASSWORD gives {modal: "sign_in", textfield: "password"}.
     */
    @Nullable
    public Map<String, Object> getTextFieldTags(final Mode mode, final TextField textField) {
        final Map<String, Object> map = new HashMap<>(getTags(mode));
        map.put(Tags.TEXT_FIELD_KEY, (textField == TextField.EMAIL ? Tags.TEXT_FIELD_EMAIL : Tags.TEXT_FIELD_PASSWORD));
        return map;
    }

    /**
     * A null link is tagged "none"; FORGOT_PASSWORD gives link "forgot_password" next to the modal
     * entry.
     */
    @Nullable
    public Map<String, Object> getLinkTags(final Mode mode, final Link link) {
        final Map<String, Object> map = new HashMap<>(getTags(mode));
        map.put(Tags.LINK_KEY, (link == Link.FORGOT_PASSWORD ? Tags.LINK_FORGOT_PASSWORD :Tags.NONE));
        return map;
    }

    /**
     * Always tags the event as sign-in, whatever dialog design is shown; loginUri must be
     * non-null, because toString is called on it.
     */
    public void logShowLoginAutoAction(final Uri loginUri) {
        final AnalyticsAdapter.PageDetail currentPage = analyticsAdapter.getCurrentPage();
        // With no current page known, the event is logged with a null page URI and name.
        final String pageUri = currentPage != null ? currentPage.getUri() : null;
        final String pageName = currentPage != null ? currentPage.getName() : null;
        analyticsAdapter.logUserAction(pageUri,
                pageName,
                AnalyticsHelper.DLRAction.AUTO, loginUri.toString(),
                getTags(Mode.SIGN_IN));
    }

    public void logBackPressedToExit(@Nullable final LoginDialogAnalytics.Page loginPageData) {

        final Uri fromPageUri = loginPageData != null ? loginPageData.getPageUri() : null;
        // The page URI is logged without its analytics parameter; a null Page or URI leaves the
        // "from" URI null.
        final Uri fromPageUriWithoutAnalyticsParam = fromPageUri != null ? UriHelper.stripUriAnalyticsParam(fromPageUri) : null;
        final Uri targetUri = UriHelper.Navigation.buildExitTargetUri();

        // Logged as a CLICK toward the exit target URI, tagged staticType "back_button" rather
        // than with the modal tags.
        analyticsAdapter.logUserAction(fromPageUriWithoutAnalyticsParam != null ? fromPageUriWithoutAnalyticsParam.toString() : null,
                loginPageData != null ? loginPageData.getPageName() : null,
                AnalyticsHelper.DLRAction.CLICK,
                targetUri.toString(),
                Collections.singletonMap("staticType", "back_button"));
    }
}
