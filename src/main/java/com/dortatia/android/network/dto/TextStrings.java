/*
 * Holds server-supplied copy for sign-in, sign-up and their GDPR variants, along with invitation
 * text, consent dialogs and the credit balance label. Fields ending in Span, Txt or Uri hold the
 * text as delivered; no formatting happens here.
 */
package com.dortatia.android.network.dto;

public class TextStrings {

    public SignInUp signIn;
    public SignInUp signUp;
    public SignInUp signInGdpr;
    public SignInUp signUpGdpr;
    public Invite invite;
    public ConsentModal consentGdpr;
    public ConsentModal consentSwitchGdpr;
    public String creditBalanceSpan;

    public static class Invite {
        public String inviteTitle;
        public String inviteSnipeSpan;
        public String orderConfirmButtonSpan;
    }

    /**
     * One shape is shared by all four sign-in and sign-up entries, which is why it holds welcome,
     * submit, forgot-password and switch-link texts together.
     */
    public static class SignInUp {

        public String welcomeTxt;
        public String welcomeSpan;
        public String welcomeSubtxt;
        public String welcomeSubSpan;
        public String facebookButtonTxt;
        public String submitButtonTxt;
        public String forgotpaswordLinkTxt;
        public String forgotPasswordLinkSpan;
        public String switchLinkTxt;
        public String switchLinkSpan;
        public String agreeSpan;
        public String agreeUri;
        public String cookieSpan;
        public String gdprSwitchSpan;
    }

    public static class ConsentModal {

        public String noticeSpan;
        public String cancelButtonTxt;
        public String proceedButtonTxt;
        public String titleSpan;
        public String agreeSpan;
        public String agreeUri;
        public String alsoConsentSpan;
    }
}
