/*
 * Holds labels and protocol URIs for the terms, privacy and open-source licence links, plus any
 * extra links.
 */
package com.dortatia.android.network.dto;

public class Legal {
         String termsConditionsLabel;
    String termsConditionsProtocolUri;
    String privacyPolicyLabel;
    String privacyPolicyProtocolUri;
    String ossLicenseLabel;
    String ossLicenseProtocolUri;
    Extras[] extras;


    public String getTermsConditionsLabel() {
        return termsConditionsLabel;
    }

    /**
     * Despite the getter name, this returns the protocol URI and not the label.
     */
    public String getTermsConditions() {
        return termsConditionsProtocolUri;
    }

    public String getPrivacyPolicyLabel() {
        return privacyPolicyLabel;
    }

    /**
     * Like getTermsConditions, this returns the URI field.
     */
    public String getPrivacyPolicy() {
        return privacyPolicyProtocolUri;
    }

    public String getOssLicenseLabel() {
        return ossLicenseLabel;
    }

    public String getOssLicenseProtocolUri() {
        return ossLicenseProtocolUri;
    }

    /**
     * Returns the array as stored; it is null when the JSON has no extras.
     */
    public Extras[] getExtras() {
        return extras;
    }

    /**
     * An extra legal link, pairing display text with a protocol URI.
     */
    public static class Extras {
        public String protocolUri;
        public String text;
    }
}
