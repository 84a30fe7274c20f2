/*
 * Holds app-wide configuration that Gson deserializes from a settings response, as the
 * @SerializedName annotations show. It groups nested sections such as support contacts, locale,
 * text strings, notification flags, address-form definitions and sampling rates. Most members are
 * plain getters. A few turn integer flags into booleans by comparing them to 1, and the
 * homepage-tab accessor falls back to defaults when no tabs were supplied. The nested classes only
 * hold data and mirror the JSON structure.
 */
package com.dortatia.android.network.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Settings implements Serializable {

    Widget widgets[];

    HashMap<String, Integer> features;

    Support support;

    private HomepageTabs homepageTabs;

    CustomerLocale locale;

    TextStrings textStrings;

    public String[] trustedHosts;

    Notifications notifications;

    public Datadog datadog;

    public AddressForm billingAddressForm;

    public AddressForm shippingAddressForm;

    /**
     * Kept as an int because the payload carries a number; callers read it through showGdprModal()
     * rather than directly.
     */
    int showGdprModal;

    @Nullable
    String cookieConsentBannerUri;

    @SerializedName("login_mv_test_command")
    @Nullable
    String loginMVTestCommand;

    @Nullable
    AffiliateModeObjectDto affiliateModeObject;

    String nagVersion;

    String forceVersion;

    public String getNagVersion() {
        return nagVersion;
    }

    public String getForceVersion() {
        return forceVersion;
    }

    public Support getSupport() {
        return support;
    }

    public CustomerLocale getLocale() {
        return locale;
    }

    public TextStrings getTextStrings() {
        return textStrings;
    }

    /**
     * Only the exact value 1 yields true; 0, 2 or any other number yields false.
     */
    public boolean showGdprModal() {
        return showGdprModal == 1;
    }

    @Nullable
    public String getCookieConsentBannerUri() {
        return cookieConsentBannerUri;
    }

    public HashMap<String, Integer> getFeatures() {
        return features;
    }

    public Widget[] getWidgets() {
        return widgets;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    @Nullable
    public String getLoginMVTestCommand() {
        return loginMVTestCommand;
    }

    @Nullable
    public AffiliateModeObjectDto getAffiliateModeObjectDto() {
        return affiliateModeObject;
    }

    /**
     * When the homepageTabs section was absent, returns whatever
     * HomepageTabsKt.getDefaultHomepageTabs() gives. Otherwise it builds a new three-element list
     * in left, center, right order, so callers that index by position rely on that order.
     */
    @NonNull
    public List<HomepageTab> getHomepageTabsAsArray() {
        if (homepageTabs == null) {
            return HomepageTabsKt.getDefaultHomepageTabs();
        } else {
            List<HomepageTab> tabs = new ArrayList<>();
            tabs.add(homepageTabs.getLeftTabWithHomepageTarget());
            tabs.add(homepageTabs.getCenterTabWithHomepageTarget());
            tabs.add(homepageTabs.getRightTabWithHomepageTarget());
            return tabs;
        }
    }

    public class Notifications {

        public Daily daily;

        /**
         * Daily notification switches; each int flag counts as enabled only when it equals exactly
         * 1.
         */
        public class Daily {

            int dailyEnabled;

            int remindersEnabled;

            public boolean isDailyNotificationsEnabled() {
                return 1 == dailyEnabled;
            }

            public boolean isRemindersEnabled() {
                return 1 == remindersEnabled;
            }
        }

    }

    /**
     * Definitions of the billing and shipping address form fields; in each field, required counts
     * as true only when it is 1.
     */
    public static class AddressForm {

        public static class CountryField {
            public String label;
            public List<CountryOption> options;

            public static class CountryOption {
                public String value;
                public String label;
                /**
                 * Returning label lets an option be shown directly by adapters that call
                 * toString(), such as an ArrayAdapter behind a spinner, while value travels
                 * alongside it.
                 */
                @Override public String toString() {
                    return label;
                }
            }
        }

        public static class StreetField {
            public String label;
            public Map<String, String> labelByCountry;
            private int required;

            public boolean isRequired() {
                return required == 1;
            }
        }

        public static class RegionField {
            public String label;
            private int required;
            /**
             * Region choices keyed by country; each Country entry carries its own label and option
             * list.
             */
            public Map<String, Country> optionsByCountry;

            public boolean isRequired() {
                return required == 1;
            }

            public static class Country {
                public String label;
                public List<Region> options;

                public static class Region {
                    public String label;
                    public String value;
                    @Override public String toString() {
                        return label;
                    }
                }
            }
        }

        public static class TextField {
            public String label;
            private int required;

            public boolean isRequired() {
                return required == 1;
            }
        }

        /**
         * The JSON keys are all lowercase, so SerializedName maps them onto the camel-case fields.
         */
        @SerializedName("firstname")
        public TextField firstName;
        @SerializedName("lastname")
        public TextField lastName;
        public StreetField street;
        public StreetField street2;
        public TextField city;
        public CountryField country;
        public RegionField region;
        public TextField postcode;
        public TextField telephone;
    }

    public static class Datadog {

        public float loggingSampleRate;
        public float datadogRumSampling;
    }
}
