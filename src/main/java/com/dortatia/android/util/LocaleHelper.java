/*
 * Keeps app-wide locale state in one enum instance: the application context, the server-supplied
 * shipping and billing address forms, country lists built from those forms, and a cached currency
 * formatter. The address-form setters drop the matching cached country list, so the next country
 * getter rebuilds it from the new form. The label and required-field getters read the chosen form
 * with no null check, so the form must be set first. Country codes come from preferences, then the
 * SIM, the network and the device locale. pushServerChange resets the network clients, reloads
 * config and, on success, logs the user out, clears caches and posts an event.
 */
package com.dortatia.android.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.format.Time;

import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.ServerUrlChangedEvent;
import com.dortatia.android.R;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.DortatiaClientStronglyCached;
import com.dortatia.android.network.dto.ConfigResponse;
import com.dortatia.android.network.dto.Settings;
import com.dortatia.android.ui.EnterAddressLayout;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 *
 * App-wide structures related to user locale.
 *
 */

public enum LocaleHelper {
    /**
     * The only instance; every caller shares the fields below through it.
     */
    INSTANCE;

    private static final String TAG = "LocaleHelper";
    /**
     * Set by onApplicationCreate; getDeviceCountryCode, getServerTimeZone and
     * getNextServerEventChangeTime dereference it, so they fail if called before that.
     */
    private Context context;
    private Settings.AddressForm shippingAddressForm;
    /**
     * Built on first use from shippingAddressForm.country.options; null means it must be rebuilt.
     */
    private List<EnterAddressLayout.CountryEntry> shippingCountryEntries;
    private Settings.AddressForm billingAddressForm;
    private List<EnterAddressLayout.CountryEntry> paymentCountryEntries;
    /**
     * Built once and shared by formatBrowsePrice and formatReferralAmount, which each set the
     * fraction digits before formatting; only clearCache drops it.
     */
    private NumberFormat browsePriceFormatter;



    public void onApplicationCreate(Context context) {
        this.context = context;
    }

    public void setShippingAddressForm(Settings.AddressForm shippingAddressForm) {
        // Dropping the old list makes getShippingCountries rebuild from the new form instead of
        // returning the previous form's countries.
        shippingCountryEntries = null;
        this.shippingAddressForm = shippingAddressForm;
    }

    public void setBillingAddressForm(Settings.AddressForm billingAddressForm) {
        paymentCountryEntries = null;
        this.billingAddressForm = billingAddressForm;
    }

    public boolean isBillingAddressFormLoaded() {
        return this.billingAddressForm != null;
    }

    /**
     * Returns null both when no shipping form is loaded and when the country has no entry in
     * region.optionsByCountry.
     */
    public List<Settings.AddressForm.RegionField.Country.Region> getRegionsForShippingCountry(String countryCode) {
        if (this.shippingAddressForm != null) {
            Settings.AddressForm.RegionField.Country countryRegionMapValue = getCountryRegionMapValueFromCode(countryCode, true);
            if (null != countryRegionMapValue)
                return countryRegionMapValue.options;
        }
        return null;
    }

    public List<Settings.AddressForm.RegionField.Country.Region> getRegionsForBillingCountry(String countryCode) {
        if (this.billingAddressForm != null) {
            Settings.AddressForm.RegionField.Country countryRegionMapValue = getCountryRegionMapValueFromCode(countryCode, false);
            if (null != countryRegionMapValue)
                return countryRegionMapValue.options;
        }
        return null;
    }

    /**
     * The chosen form is not null-checked here, so this throws NullPointerException if that form
     * was never set; the region getters check before calling.
     */
    public Settings.AddressForm.RegionField.Country getCountryRegionMapValueFromCode(String countryCode, boolean isShipping) {
        return (isShipping ? shippingAddressForm : billingAddressForm).region.optionsByCountry.get(countryCode);
    }

    /**
     * Builds the list once per form and returns the same cached instance after that; with no form
     * it logs an exception and returns a new empty list that is not cached.
     */
    public List<EnterAddressLayout.CountryEntry> getShippingCountries() {
        if (this.shippingAddressForm != null) {
            if (null == shippingCountryEntries) {
                shippingCountryEntries = new ArrayList<EnterAddressLayout.CountryEntry>();
                for (Settings.AddressForm.CountryField.CountryOption option : shippingAddressForm.country.options) {
                    EnterAddressLayout.CountryEntry entry = new CountryEntryImpl(option.label, option.value);
                    shippingCountryEntries.add(entry);
                }
            }
            return shippingCountryEntries;
        } else {
            ErrorHelper.log(new Exception("No shipping countries found.").fillInStackTrace());
            return new ArrayList<EnterAddressLayout.CountryEntry>();
        }
    }

    public List<EnterAddressLayout.CountryEntry> getPaymentCountryEntries() {
        if (this.billingAddressForm != null) {
            if (null == paymentCountryEntries) {
                paymentCountryEntries = new ArrayList<EnterAddressLayout.CountryEntry>();
                for (Settings.AddressForm.CountryField.CountryOption option : billingAddressForm.country.options) {
                    EnterAddressLayout.CountryEntry entry = new CountryEntryImpl(option.label, option.value);
                    paymentCountryEntries.add(entry);
                }
            }
            return paymentCountryEntries;
        } else {
            ErrorHelper.log(new Exception("No payment countries found.").fillInStackTrace());
            return new ArrayList<EnterAddressLayout.CountryEntry>();
        }
    }

    /**
     * isBilling true picks the billing form, false the shipping form; like the other label getters
     * it throws if that form is not loaded.
     */
    public String getPostalCodeLabel(boolean isBilling) {
        return (isBilling ? billingAddressForm : shippingAddressForm).postcode.label;
    }
    
    public String getFirstNameLabel(boolean isBilling) {
        return (isBilling ? billingAddressForm : shippingAddressForm).firstName.label;
    }

    public String getLastNameLabel(boolean isBilling) {
        return (isBilling ? billingAddressForm : shippingAddressForm).lastName.label;
    }

    /**
     * A label set for this country in labelByCountry wins; a country absent from the map falls
     * back to the form-wide street label.
     */
    public String getStreet1LabelForCountry(boolean isBilling, String country) {
        Settings.AddressForm addressForm = isBilling ? billingAddressForm : shippingAddressForm;
        String label = addressForm.street.labelByCountry.get(country);
        if (label != null) {
            return label;
        } else {
            return addressForm.street.label;
        }
    }

    public String getStreet2LabelForCountry(boolean isBilling, String country) {
        Settings.AddressForm addressForm = isBilling ? billingAddressForm : shippingAddressForm;
        String label = addressForm.street2.labelByCountry.get(country);
        if (label != null) {
            return label;
        } else {
            return addressForm.street2.label;
        }
    }

    public String getCityLabel(boolean isBilling) {
        Settings.AddressForm addressForm = isBilling ? billingAddressForm : shippingAddressForm;
        return addressForm.city.label;
    }

    public String getRegionLabelForCountry(boolean isBilling, String country) {
        Settings.AddressForm addressForm = isBilling ? billingAddressForm : shippingAddressForm;
        // The lookup result is dereferenced directly, so a country missing from optionsByCountry
        // throws here; the fallback to region.label covers only an entry whose label is null.
        String label = addressForm.region.optionsByCountry.get(country).label;
        if (label != null) {
            return label;
        } else {
            return addressForm.region.label;
        }
    }

    public String getTelephoneLabel(boolean isBilling) {
        return (isBilling ? billingAddressForm : shippingAddressForm).telephone.label;
    }

    /**
     * Required flags use the same billing/shipping choice as the labels and come from each field's
     * isRequired.
     */
    public boolean isFirstNameRequired(boolean isBilling) {
        return (isBilling ? billingAddressForm : shippingAddressForm).firstName.isRequired();
    }

    public boolean isLastNameRequired(boolean isBilling) {
        return (isBilling ? billingAddressForm : shippingAddressForm).lastName.isRequired();
    }

    public boolean isStreet1Required(boolean isBilling) {
        return (isBilling ?  billingAddressForm : shippingAddressForm).street.isRequired();
    }

    public boolean isStreet2Required(boolean isBilling) {
        return (isBilling ?  billingAddressForm : shippingAddressForm).street2.isRequired();
    }

    public boolean isCityRequired(boolean isBilling) {
        return (isBilling ? billingAddressForm : shippingAddressForm).city.isRequired();
    }

    public boolean isRegionRequired(boolean isBilling) {
        return (isBilling ? billingAddressForm : shippingAddressForm).region.isRequired();
    }

    public boolean isTelephoneRequired(boolean isBilling) {
        return (isBilling ? billingAddressForm : shippingAddressForm).telephone.isRequired();
    }

    public boolean isPostCodeRequired(boolean isBilling) {
        return (isBilling ? billingAddressForm : shippingAddressForm).postcode.isRequired();
    }

    public String getCurrentLocaleCountryCode() {
        // try to get country code from user prefs
        String countryCode = DortatiaPreferences.getInstance().getCountryLocaleCode();

        // Trimming makes a whitespace-only stored code count as missing, so it also falls through
        // to device detection.
        if (countryCode == null || countryCode.trim().isEmpty()) {
            countryCode = getDeviceCountryCode();
        }
        return countryCode;
    }

    // Tries to determine a user's country from the sim, then the network, then the device locale.
    private String getDeviceCountryCode() {
        // try to get iso from the sim
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Each source is used only if the previous one gave null or blank text, e.g. no SIM but a
        // network code yields the network code.
        String countryCode = tm.getSimCountryIso();

        // try to get iso from network
        if (countryCode == null || countryCode.trim().isEmpty()) {
            countryCode = tm.getNetworkCountryIso();
        }

        // else - get iso from this device
        if (countryCode == null || countryCode.trim().isEmpty()) {
            countryCode = context.getResources().getConfiguration().locale.getCountry();
        }
        return countryCode;
    }

    /**
     * Reads only the stored preference code, without the device fallback that
     * getCurrentLocaleCountryCode applies.
     */
    public String getCountryName() {
        return LocaleHelper.countryNameFromCode(INSTANCE.getCountryCode());
    }

    public String getCountryCode() {
        return DortatiaPreferences.getInstance().getCountryLocaleCode();
    }

    public String getCurrencyCode() {
        return DortatiaPreferences.getInstance().getCurrencyCode();
    }

    public String getCountryFlagImageUrl() {
        return DortatiaPreferences.getInstance().getCountryFlagImageUrl();
    }




    public String getPriceFormattedForUserLocale(float price) {
        return formatBrowsePrice(price);
    }

    public String formatReferralAmount(float price) {
        // The formatter is shared, so this call changes its fraction digits; formatBrowsePrice
        // sets them back before its own use.
        NumberFormat currencyFormatter = getBrowsePriceFormatter();
        // With maximum fraction digits 0 the value is rounded to whole units, e.g. 12.75 in USD
        // for en_US gives "$13".
        alterTrimDecimal(true, currencyFormatter);
        return currencyFormatter.format(price);
    }

    public String formatBrowsePrice(float price) {
        NumberFormat currencyFormatter = getBrowsePriceFormatter();
        // Forces exactly two decimals, e.g. 5 becomes "$5.00" and 3.456 becomes "$3.46" for en_US
        // with USD.
        alterTrimDecimal(false, currencyFormatter);
        return currencyFormatter.format(price);
    }

    // alterTrimDecimal mutates currencyFormatter in a way such that it
    // formats to whole dollars (i.e. "$ 5") if trimDecimal is true and
    // whole cents (i.e. "$ 5.00") if it is false.
    private static void alterTrimDecimal(boolean trimDecimal, NumberFormat currencyFormatter) {
        if (!trimDecimal) {
            currencyFormatter.setMaximumFractionDigits(2);
            currencyFormatter.setMinimumFractionDigits(2);
        } else {
            // NumberFormat lowers the minimum to the new maximum when the maximum drops below it,
            // so the earlier minimum of 2 does not keep decimals.
            currencyFormatter.setMaximumFractionDigits(0);
        }
    }

    private NumberFormat getBrowsePriceFormatter() {
        if (null == browsePriceFormatter) {
            // The currency code is read only when the formatter is built; later preference changes
            // take effect after clearCache.
            String currencyCode = DortatiaPreferences.getInstance().getCurrencyCode();
            this.browsePriceFormatter = makeCurrencyFormatter(currencyCode);
        }
        return browsePriceFormatter;
    }

    // makeCartCurrencyFormatter generates a NumberFormatter for use with the given currency Code.
    public NumberFormat makeCartCurrencyFormatter(String currencyCode) {
        // Makes a new formatter on each call rather than using the cached one, so changing it does
        // not affect browse prices.
        NumberFormat currencyFormatter = makeCurrencyFormatter(currencyCode);
        alterTrimDecimal(false, currencyFormatter);
        return currencyFormatter;
    }

    // makeCurrencyFormatter returns a NumberFormatter for use with the given currency Code.
    // NOTE: The caller must alter maximum and minimum fraction digits to suit their needs.
    private NumberFormat makeCurrencyFormatter(String currencyCode) {
        NumberFormat currencyFormatter = makeCurrencyFormatter();

        // Currency.getInstance throws for an unknown or null code before the null check below is
        // reached.
        Currency currency = Currency.getInstance(currencyCode);
        if (null == currency) {
            throw new NullPointerException("null == currency. currencyCode == " + currencyCode);
        }

        currencyFormatter.setCurrency(currency);
        return currencyFormatter;
    }

    private NumberFormat makeCurrencyFormatter() {
        String countryCode = DortatiaPreferences.getInstance().getCountryLocaleCode();
        // The language is fixed to English while the stored country picks symbol placement and
        // grouping, e.g. country "DE" gives locale en_DE.
        String languageCode = "en";

        // A null code or one shorter than two characters is rejected before a Locale is built from
        // it.
        if (countryCode == null || countryCode.length() < 2) {
            throw new RuntimeException("Invalid device country setting: " + countryCode);
        }

        Locale locale = new Locale(languageCode, countryCode);
        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(locale);
        if (null == currencyFormatter) {
            throw new RuntimeException("Unable to generate a currency formatter. countryCode: " + countryCode + ", languageCode: " + languageCode);
        }

        currencyFormatter.setGroupingUsed(true);
        // Starting minimum; callers change it through alterTrimDecimal.
        currencyFormatter.setMinimumFractionDigits(2);
        return currencyFormatter;
    }

    public boolean islocaleCountryCa() {
        // Compared ignoring case against the code with device fallback, so "ca" from the SIM also
        // matches.
        return "CA".equalsIgnoreCase(getCurrentLocaleCountryCode());
    }

    public String getServerTimeZone() {
        return context.getString(R.string.notification_time_timezone);
    }

    public Time getCurrentServerTime() {
        // Time is built in the zone named by the string resource, so hour and minute fields below
        // are server-local.
        Time now = new Time(LocaleHelper.INSTANCE.getServerTimeZone());
        now.setToNow();
        return now;
    }

    public Time getNextServerEventChangeTime() {

        Time notificationTime = getCurrentServerTime();

        // Hour and minute come from string resources; parseInt throws NumberFormatException if
        // either is not an integer.
        String rawHour = context.getString(R.string.notification_time_hour);
        String rawMinute = context.getString(R.string.notification_time_minute);

        // parse
        int hour = Integer.parseInt(rawHour);
        int minute = Integer.parseInt(rawMinute);

        // set
        notificationTime.hour = hour;
        notificationTime.minute = minute;
        notificationTime.second = 0;

        // Compared with a fresh current time; if today's slot has passed, the day is advanced,
        // e.g. slot 09:00 at 10:00 becomes 09:00 tomorrow.
        if (notificationTime.before(getCurrentServerTime())){
            notificationTime.monthDay = notificationTime.monthDay + 1;
            // normalize rolls an overflowing day into the next month, e.g. day 31 plus one becomes
            // day 1 of the following month.
            notificationTime.normalize(false);
        }

        return notificationTime;
    }

    public long getNextServerEventChangeTimeMillis() {
        return getNextServerEventChangeTime().toMillis(false);
    }

    /**
     * Returns a country name from it's two letter code.
     * @param countryCode
     *            - the ISO 3166 2-letter country code
     * @return the localized country name
     */
    public static String countryNameFromCode(String countryCode) {
        String name;
        try {
            // An empty language with the given country yields the country name in the device's
            // default locale; any exception falls back to returning the code itself.
            Locale locale = new Locale("", countryCode);
            name = new String(locale.getDisplayCountry());
        } catch (Exception ex) {
            name = countryCode;
        }

        return name;
    }


    /**
     * Changes the config immediately and wipes the user login.
     */
    public void pushServerChange(final IAppStatus progressSwitcher) {
        // destroy the current service objects
        DortatiaClient.resetService();
        // Both clients are reset before getService is called at the end, so the config request
        // uses a service obtained after the reset.
        DortatiaClientStronglyCached.resetService();

        // show progress while the config is reloaded
        progressSwitcher.showProgress();

        // On success with a config the steps run in order: update config, show content, log out,
        // clear caches, then post ServerUrlChangedEvent; a null response or config only shows the
        // error state.
        Callback<ConfigResponse> callback = new Callback<ConfigResponse>() {

            @Override
            public void success(ConfigResponse configResponse, Response response) {
                try {
                    if (configResponse != null && configResponse.getConfig() != null) {
                        // update config
                        ConfigHelper.INSTANCE.updateConfig(configResponse.getConfig());
                        progressSwitcher.showContent();

                        // logout the user
                        DortatiaPreferences.getInstance().logout();

                        // Clear Caches so fetches are repopulated based on new country setting
                        ActivityHelper.I.getMainActivity().clearAllCaches();

                        // post the event
                        EventBusProvider.getInstance().post(new ServerUrlChangedEvent());
                    } else {
                        progressSwitcher.showError();
                    }
                } catch (HandledException e) {
                    // do nothing
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // Any request failure moves the screen to the error state.
                    progressSwitcher.showError();
                } catch (HandledException e) {
                    // do nothing
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };
        DortatiaClient.getService().config(callback);
    }


    public void clearCache() {
        // Only the formatter is cleared; address forms and country lists stay until their setters
        // run.
        browsePriceFormatter = null;
    }

    /**
     * Pairs a display label with a country code; toString returns the label so text views of the
     * entry show the name.
     */
    public static class CountryEntryImpl implements EnterAddressLayout.CountryEntry {
        private String label;
        private String value;

        public CountryEntryImpl(String name, String code) {
            this.label = name;
            this.value = code;
        }

        @Override
        public String getCode() {
            return value;
        }

        @Override
        public String getName() {
            return label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public interface PriceFormatter {
        public String formatPrice(float price);
    }
}
