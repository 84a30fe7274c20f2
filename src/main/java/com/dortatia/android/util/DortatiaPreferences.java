package com.dortatia.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.Customer;
import com.dortatia.android.network.dto.CustomerLocale;
import com.dortatia.android.network.dto.CustomerResponse;
import com.dortatia.android.network.dto.Share;
import com.dortatia.android.network.dto.TextStrings;
import com.dortatia.android.network.gson.GsonManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

/**
 * Singleton over the "dortatia" SharedPreferences file. Every setter uses commit(), which writes
 * synchronously and returns only after the write. The geotarget zip code, the payment-selected
 * flag, isNewUser and the trusted phone numbers are kept in memory only.
 */
public class DortatiaPreferences {
  private static final String ALTERNATIVE_SERVER = "alternative_server";
  private static final String ALTERNATIVE_MOTU_SERVER = "alternative_motu_server";
  private static final String ALTERNATIVE_LOG_SERVER = "alternative_log_server";
  private static final String TRUSTED_HOSTS = "trusted_hosts";
  private static final String VPS_HOSTS = "vps_hosts";
  private static final String REMINDERS_ENABLED = "reminders_enabled";
  private static final String DEFAULT_PREF_FILE_NAME = "dortatia";
  private static final String SESSION_ID = "session_id";
  private static final String TOKEN = "token";
  private static final String EMAIL = "email";
  private static final String USER_AUTHENTICATED = "user_authenticated";
  private static final String PREFERS_LIST = "prefers_list";
  private static final String COUNTRY_CODE = "locale_code";
  private static final String TWITTER_SHARE_URL = "twitter_share_url";
  private static final String FACEBOOK_SHARE_URL = "facebook_share_url";
  private static final String EMAIL_SHARE_URL = "email_share_url";
  private static final String SMS_SHARE_URL = "sms_share_url";
  private static final String PINTEREST_SHARE_URL = "pinterest_share_url";
  private static final String UPGRADE_MESSAGE_COUNT = "upgrade_message_count";
  private static final String DO_NOT_RATE_APP = "do_not_rate_app";
  private static final String FIRST_NAME = "first_name";
  private static final String LAST_NAME = "last_name";
  private static final String REFERRAL_AMOUNT = "referral_amount";
  private static final String UNIQUE_IDENTIFIER = "unique_identifier";
  private static final String REFERRAL_DETAILS_LINK = "referral_details_link";
  private static final String CUSTOMER_EXTERNAL_ID = "customer_external_id";
  private static final String CUSTOMER_INTERNAL_ID = "customer_internal_id";
  private static final String CURRENCY_CODE = "currency_code";
  private static final String FORCE_UPGRADE = "force_upgrade";
  private static final String NAG_UPGRADE = "nag_upgrade";
  private static final String BML_TERMS_URL = "bml_terms_url";
  private static final String BML_IS_ENABLED = "bml_enabled";
  private static final String BML_SHOW_PROMO_IN_CART = "bml_show_promo_in_cart";
  private static final String COUNTRY_FLAG_URL = "country_flag_url";
  private static final String LEGACY_MIGRATION_COMPLETE = "legacy_migration_complete";
  private static final String BRAINTREE_VENMO_AVAILABLE = "braintree_venmo_available";
  private static final String PAYPAL_SELECTED = "paypal_selected";
  private static final String CUSTOM_LOCAL_MORNING_MESSAGE = "custom_local_morning_message";
  private static final String GO_TO_URI = "go_to_uri";
  private static final String GO_TO_URI_TYPE = "go_to_uri_type";
  private static String GEOTARGET_ZIP_CODE;
  private static final String LOADING_GIF_URL = "loading_gif_url";
  private static final String SETTINGS_LOCALE = "app_config_settings_locale";
  private static final String SETTINGS_TEXT_STRINGS = "app_config_settings_text_strings";
  private static final String COUNTRY_AVAILABLE = "country_available";
  private static final String CURRENCY_AVAILABLE = "currency_available";
  public static final String APP_VERSION = "app_version";
  private static final String KID_MODE_CODE = "kid_mode_code";
  private static final String KID_MODE_SUCCESS_TIME = "kid_mode_success_time";
  private static final String DATADOG_LOGGING_SAMPLE_RATE = "logging_sample_rate";
  private static final String DATADOG_RUM_SESSION_SAMPLE_RATE = "rum_session_sample_rate";
  private static final String ADMIN_DATE = "admin_date";
  private static final String ADMIN_DATE_ENABLED = "admin_date_enabled";
  private static final String ADMIN_SHOW_OVERLAY = "admin_show_overlay";
  private static final String ADMIN_SHOW_IMPRESSION_OVERLAY = "admin_show_impression_overlays";
  private static final String ADMIN_BAZAARVOICE_STAGING_ENABLED =
      "admin_bazaarvoice_staging_enabled";
  private static final String ADMIN_BAZAARVOICE_PRODUCT_ID =
      "admin_bazaarvoice_product_id";
  private static final String ADMIN_OVERRIDE_HOST = "admin_override_host";
  private static final String ADMIN_ACCESSIBILITY_FAB_ENABLED = "accessibility_fab_enabled";
  private static final String CURRENT_SEARCH_DATE_TIME = "current_search_date_time";
  private static final String ADMIN_USER = "is_admin_user";
  private static final String ADMIN_USE_DEBUG_API_KEY = "admin_use_debug_api_key";
  private static final String AD_TRACKING_ID = "ad_tracking_id";

  /**
   * Always prints Los Angeles wall time, whatever the device zone is, using a 24-hour clock.
   */
  public static final DateTimeFormatter ADMIN_DATE_TIME_FORMAT =
      DateTimeFormat.forPattern("MM/dd/yyyy HH:mm")
      .withZone(DateTimeZone.forID("America/Los_Angeles"));
  /**
   * This formatter has no zone set, so it prints in the default zone. A zero offset prints as "Z";
   * other offsets print as hours and minutes with a separator, such as "-08:00".
   */
  public static final DateTimeFormatter ADMIN_DATE_ISO8601_TIME_FORMAT =
      new DateTimeFormatterBuilder()
          .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
          .appendTimeZoneOffset("Z", true, 2, 4)
          .toFormatter();

  public static final boolean DEFAULT_VALUE_BOOLEAN = false;
  public static final String DEFAULT_VALUE_STRING = "";
  public static final int DEFAULT_VALUE_INT = 0;
  public static final String SCREEN_WIDTH = "device_screen_width";
  public static final String SCREEN_HEIGHT = "device_screen_height";

  private static DortatiaPreferences dortatiaPreferences;
  private static final HashSet<String> DEFAULT_SET = new HashSet<>();

  /**
   * Set only by createUniqueIdentifier, and never persisted.
   */
  private boolean isNewUser = false;
  private boolean isPayPalSelected = false;
  private boolean isPaymentSelectedDuringCurrentSession = false;
  private final SharedPreferences prefs;

  @VisibleForTesting
  DortatiaPreferences(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  /**
   * @return The DortatiaPreferences instance.
   */
  public static DortatiaPreferences getInstance() {
    // Calling this before onApplicationCreate throws.
    if (dortatiaPreferences == null) {
      throw new IllegalStateException("Initialize the preferences file first with the application "
              + "context");
    }
    return dortatiaPreferences;
  }

  /**
   * Creates the DortatiaPreferences singleton.
   *
   * @param appContext
   *     The context of the current application; an activity is replaced by its application
   *     context so the singleton does not hold on to it.
   */
  public static void onApplicationCreate(Context appContext) {
    // Only one initialization per process is allowed; a second call throws.
    if (dortatiaPreferences != null) {
      throw new IllegalStateException("DortatiaPreferences has already been initialized");
    }
    // An activity is swapped for its application context, so the singleton does not keep the
    // activity alive.
    if (appContext instanceof Activity) {
      dortatiaPreferences = new DortatiaPreferences(appContext.getApplicationContext());
    } else {
      dortatiaPreferences = new DortatiaPreferences(appContext);
    }
  }

  private DortatiaPreferences(Context context) {
    prefs = context.getSharedPreferences(DEFAULT_PREF_FILE_NAME, Context.MODE_PRIVATE);
    // Migration must run before init. createUniqueIdentifier only generates a new UUID when none
    // is stored, so migrating first keeps the identifier from the legacy file instead of replacing
    // it.
    handleLegacyMigration();
    init(context);
  }
  /**
   * Instance initializers run before the constructor body, so this set exists before migration and
   * init. It is rebuilt for each new instance and is never persisted.
   */
  private HashSet<String> safePhoneNumberList = new HashSet<String>() {{
    add("5555550100"); // default trusted support number
  }};

  /**
   * Initializes the preferences after they have been loaded.
   *
   * @param context
   *     The context the preferences were loaded with.
   */
  private void init(Context context) {
    createUniqueIdentifier();
  }

  /**
   * Update the customer status from the result of the login call.
   *
   * @param customerResponse
   *     The result of the login call.
   *
   * @return if this returns false there was not a customer in the response
   */
  public boolean updateCustomerStatus(CustomerResponse customerResponse) {
    Customer customer = customerResponse.getCustomer();
    // logout runs before the customer check, so a response without a customer still leaves the
    // user logged out, and the method returns false. Email and the external id are not cleared by
    // logout; they are overwritten below.
    logout();
    if (customer != null) {
      // setIsAdminUser only ever writes true, and logout does not remove the admin flag. A
      // response for a non-admin customer therefore leaves an earlier true in place.
      setIsAdminUser(customer.getIsAdmin());
      setUserAuthenticated(true);
      setToken(customerResponse.getToken());
      setEmail(customer.getEmail());
      setFirstName(customer.getFirstname());
      setLastName(customer.getLastname());
      setReferralAmount(customer.getReferralAmount());
      setReferralDetailsLink(customer.getReferralDetails());
      setCustomerExternalId(customer.getExternalId());
      setCustomerInternalId(customer.getId());

      Share share = customer.getInvite();
      // logout has already removed every share URL, so without an invite their getters return the
      // empty default.
      if (share != null) {
        setTwitterShareUrl(share.getTwitter());
        setFacebookShareUrl(share.getFacebook());
        setEmailShareUrl(share.getEmail());
        setSmsShareUrl(share.getSms());
        setPinterestShareUrl(share.getPinterest());
      }

      return true;
    }

    return false;
  }

  /**
   * Only perform the migration if the pref file exists. The
   * initial (and only) legacy user pref values are read and
   * replaced.
   */
  private void handleLegacyMigration() {
    if (!isLegacyMigrationComplete()) {
      final UserPrefs prefs = new UserPrefs();
      if (prefs.legacyPrefsExists) {
        setSessionId(prefs.sessionId);
        setUserAuthenticated(prefs.userAuthenticated);
        setEmail(prefs.email);
        setPrefersList(prefs.prefersList);
        setTwitterShareUrl(prefs.twitterShareUrl);
        setFacebookShareUrl(prefs.facebookShareUrl);
        setEmailShareUrl(prefs.emailShareUrl);
        setSmsShareUrl(prefs.smsShareUrl);
        setPinterestShareUrl(prefs.pinterestShareUrl);
        setUpgradeMessageCount(prefs.upgradeMessageCount);
        setDontRateApp(prefs.dontRateApp);
        setFirstName(prefs.firstName);
        setLastName(prefs.lastName);
        setToken(prefs.token);
        setReferralAmount(prefs.referralAmount);
        setUniqueIdentifier(prefs.uniqueIdentifier);
        setReferralDetailsLink(prefs.referralDetailsLink);
        setCurrencyCode(prefs.currencyCode);
        setBmlTermsUrl(prefs.bmlTermsUrl);
        setBmlIsEnabled(prefs.bmlEnabled);
        setBmlShowPromoInCart(prefs.bmlShowPromoInCart);

        // The file is deleted only after every value has been written to the new preferences.
        prefs.deleteLegacy();
      }
      // The flag is set even when there is no legacy file, so the file is checked only once per
      // install. If a setter above throws, this line is not reached and the migration is attempted
      // again on the next start.
      setLegacyMigrationComplete(true);
    }

    // Remove the obsolete morning message key.
    try {
      // The UserPrefs local named prefs is scoped to the if block above, so prefs here is the
      // SharedPreferences field. This runs on every start, and removing a key that is absent
      // changes nothing.
      final SharedPreferences.Editor editor = prefs.edit();
      editor.remove(CUSTOM_LOCAL_MORNING_MESSAGE);
      editor.commit();
    } catch (HandledException e) {
      // Already handled; not logged.
    } catch (Throwable throwable) {
      ErrorHelper.log(throwable);
    }
  }

  /**
   * Clears preference settings.
   */
  public synchronized void logout() {
    // All removals go into one editor and one commit, so they land together. Email, the external
    // id, the unique identifier, the admin flag, currency, country, the app config settings and
    // the kid mode keys are not touched here.
    final SharedPreferences.Editor editor = prefs.edit();
    editor.remove(SESSION_ID);
    editor.remove(TOKEN);
    editor.remove(USER_AUTHENTICATED);
    editor.remove(FIRST_NAME);
    editor.remove(LAST_NAME);
    editor.remove(REFERRAL_AMOUNT);
    editor.remove(TWITTER_SHARE_URL);
    editor.remove(FACEBOOK_SHARE_URL);
    editor.remove(EMAIL_SHARE_URL);
    editor.remove(SMS_SHARE_URL);
    editor.remove(PINTEREST_SHARE_URL);
    editor.remove(REFERRAL_DETAILS_LINK);
    editor.remove(BML_IS_ENABLED);
    editor.remove(BML_SHOW_PROMO_IN_CART);
    editor.remove(BML_TERMS_URL);
    editor.remove(CUSTOMER_INTERNAL_ID);
    editor.commit();
  }

  /**
   * @return True if the screen dimensions have been set.
   */
  public boolean isScreenDimSet() {
    // Only the width is checked. setScreenDims writes both values in one commit, so a stored width
    // implies a stored height.
    return prefs.contains(SCREEN_WIDTH);
  }

  /**
   * Get the screen width. You must first call isScreenDimsSet to make sure they have been set.
   *
   * @return The width of the screen.
   */
  public int getScreenWidth() {
    // Returns 0 when the dimensions were never stored.
    return prefs.getInt(SCREEN_WIDTH, DEFAULT_VALUE_INT);
  }

  /**
   * Get the screen height. You must first call isScreenDimsSet to make sure they have been set.
   *
   * @return The height of the screen.
   */
  public int getScreenHeight() {
    return prefs.getInt(SCREEN_HEIGHT, DEFAULT_VALUE_INT);
  }

  /**
   * Stores the screen dimensions in the preferences.
   *
   * @param displaySize
   *     The screen dimensions.
   */
  public void setScreenDims(Point displaySize) {
    prefs.edit()
        .putInt(SCREEN_WIDTH, displaySize.x)
        .putInt(SCREEN_HEIGHT, displaySize.y)
        .commit();
  }

  /**
   * @return True if this is a new user.
   */
  public boolean isNewUser() {
    return isNewUser;
  }

  /**
   * Creates a unique identifier and stores it in the preferences.
   *
   * @return The unique identifier for this user.
   */
  public String createUniqueIdentifier() {
    // isBlank treats empty and whitespace-only values as missing. isNewUser becomes true only in
    // the process that generated the identifier; later starts read false.
    if (StringUtils.isBlank(getUniqueIdentifier())) {
      isNewUser = true;
      setUniqueIdentifier(UUID.randomUUID().toString());
    }
    final String uuid = getUniqueIdentifier();
    // A failure to set the crash-report identifier must not block startup. HandledException is
    // dropped without logging; anything else is logged.
    try {
      Crashlytics.setUserIdentifier(uuid);
    } catch (HandledException e) {
      // Don't log it!
    } catch (Throwable throwable) {
      ErrorHelper.log(throwable);
    }
    return uuid;
  }

  /**
   * @return The session id.
   */
  public String getSessionId() {
    return prefs.getString(SESSION_ID, DEFAULT_VALUE_STRING);
  }

  /**
   * Stores the session id in the preferences.
   *
   * @param sessionId
   *     The session id.
   */
  public void setSessionId(String sessionId) {
    prefs.edit().putString(SESSION_ID, sessionId).commit();
  }

  /**
   * @return True if the user is authenticated.
   */
  public boolean isUserAuthenticated() {
    return prefs.getBoolean(USER_AUTHENTICATED, DEFAULT_VALUE_BOOLEAN);
  }

  /**
   * Stores whether the user is authenticated or not in the preferences.
   *
   * @param authenticated
   *     Whether the user is authenticated or not.
   */
  public void setUserAuthenticated(boolean authenticated) {
    prefs.edit().putBoolean(USER_AUTHENTICATED, authenticated).commit();
  }

  /**
   * @return The user's email address.
   */
  public String getEmail() {
    return prefs.getString(EMAIL, DEFAULT_VALUE_STRING);
  }

  /**
   * Stores the user's email address in the preferences.
   *
   * @param email
   *     The user's email address.
   */
  public void setEmail(String email) {
    prefs.edit().putString(EMAIL, email).commit();
  }

  /**
   * @return The URI string to resume user interaction with a notification.
   */
  public String getGoToUri() {
    return prefs.getString(GO_TO_URI, DEFAULT_VALUE_STRING);
  }

  /**
   * Stores the URI for resuming from a notification in the preferences.
   *
   * @param goToUri
   *     The notification resume URI string.
   */
  public void setGoToUri(String goToUri) {
    prefs.edit().putString(GO_TO_URI, goToUri).commit();
  }

  /**
   * @return The stored type of the resume URI.
   */
  public int getGoToUriType() {
    return prefs.getInt(GO_TO_URI_TYPE, DEFAULT_VALUE_INT);
  }

  /**
   * Stores the type of notification for resuming from a notification in the
   * preferences.
   *
   * @param goToUriType
   *     The notification type value.
   */
  public void setGoToUriType(int goToUriType) {
    prefs.edit().putInt(GO_TO_URI_TYPE, goToUriType).commit();
  }

  /**
   * @return Whether the user has prefers lists.
   */
  public boolean isPrefersList() {
    return prefs.getBoolean(PREFERS_LIST, DEFAULT_VALUE_BOOLEAN);
  }

  /**
   * Stores whether the user has prefers lists or not in the preferences.
   *
   * @param prefersList
   *     Whether the user has prefers lists or not.
   */
  public void setPrefersList(boolean prefersList) {
    prefs.edit().putBoolean(PREFERS_LIST, prefersList).commit();
  }

  /**
   * @return The Twitter share URL.
   */
  public String getTwitterShareUrl() {
    return prefs.getString(TWITTER_SHARE_URL, DEFAULT_VALUE_STRING);
  }

  /**
   * Stores the Twitter share URL in the preferences.
   *
   * @param twitterShareUrl
   *     The Twitter share URL.
   */
  public void setTwitterShareUrl(String twitterShareUrl) {
    prefs.edit().putString(TWITTER_SHARE_URL, twitterShareUrl).commit();
  }

  /**
   * @return The Facebook share URL.
   */
  public String getFacebookShareUrl() {
    return prefs.getString(FACEBOOK_SHARE_URL, DEFAULT_VALUE_STRING);
  }

  /**
   * Stores the Facebook share URL in the preferences.
   *
   * @param facebookShareUrl
   *     The Facebook share URL.
   */
  public void setFacebookShareUrl(String facebookShareUrl) {
    prefs.edit().putString(FACEBOOK_SHARE_URL, facebookShareUrl).commit();
  }

  /**
   * @return The email share URL.
   */
  public String getEmailShareUrl() {
    return prefs.getString(EMAIL_SHARE_URL, DEFAULT_VALUE_STRING);
  }

  /**
   * Stores the email share URL in the preferences.
   *
   * @param emailShareUrl
   *     The email share URL.
   */
  public void setEmailShareUrl(String emailShareUrl) {
    prefs.edit().putString(EMAIL_SHARE_URL, emailShareUrl).commit();
  }

  /**
   * @return The SMS share URL.
   */
  public String getSmsShareUrl() {
    return prefs.getString(SMS_SHARE_URL, DEFAULT_VALUE_STRING);
  }

  /**
   * Stores the SMS share URL in the preferences.
   *
   * @param smsShareUrl
   *     The SMS share URL.
   */
  public void setSmsShareUrl(String smsShareUrl) {
    prefs.edit().putString(SMS_SHARE_URL, smsShareUrl).commit();
  }

  /**
   * @return The Pinterest share URL.
   */
  public String getPinterestShareUrl() {
    return prefs.getString(PINTEREST_SHARE_URL, DEFAULT_VALUE_STRING);
  }

  /**
   * Stores the Pinterest share URL in the preferences.
   *
   * @param pinterestShareUrl
   *     The Pinterest share URL.
   */
  public void setPinterestShareUrl(String pinterestShareUrl) {
    prefs.edit().putString(PINTEREST_SHARE_URL, pinterestShareUrl).commit();
  }

  /**
   * @return The number of times the upgrade message has been shown to the user.
   */
  public int getUpgradeMessageCount() {
     return prefs.getInt(UPGRADE_MESSAGE_COUNT, DEFAULT_VALUE_INT);
  }

  /**
   * Stores the number of times the upgrade message has been shown to the user.
   *
   * @param upgradeMessageCount
   *     The number of times the upgrade message has been shown to the user.
   */
  public void setUpgradeMessageCount(int upgradeMessageCount) {
     prefs.edit().putInt(UPGRADE_MESSAGE_COUNT, upgradeMessageCount).commit();
  }

  /**
   * @return Whether the user does not want to rate the app.
   */
  public boolean isDontRateApp() {
    return prefs.getBoolean(DO_NOT_RATE_APP, DEFAULT_VALUE_BOOLEAN);
  }

  /**
   * Stores whether the user does not want to rate the app in the preferences.
   *
   * @param dontRateApp
   *     Whether the user does not want to rate the app.
   */
  public void setDontRateApp(boolean dontRateApp) {
    prefs.edit().putBoolean(DO_NOT_RATE_APP, dontRateApp).commit();
  }

  /**
   * @return The user's first name.
   */
  public String getFirstName() {
    return prefs.getString(FIRST_NAME, DEFAULT_VALUE_STRING);
  }

  /**
   * Stores the user's first name in the preferences.
   *
   * @param firstName
   *     The user's first name.
   */
  public void setFirstName(String firstName) {
    prefs.edit().putString(FIRST_NAME, firstName).commit();
  }

  /**
   * @return The user's last name.
   */
  public String getLastName() {
    return prefs.getString(LAST_NAME, DEFAULT_VALUE_STRING);
  }

  /**
   * Stores the user's last name in the preferences.
   *
   * @param lastName
   *     The user's last name.
   */
  public void setLastName(String lastName) {
    prefs.edit().putString(LAST_NAME, lastName).commit();
  }

  /**
   * @return The user's security token.
   */
  public String getToken() {
    return prefs.getString(TOKEN, DEFAULT_VALUE_STRING);
  }

  /**
   * Stores the user's security token in the preferences.
   *
   * @param token
   *    The user's security token.
   */
  public void setToken(String token) {
      prefs.edit().putString(TOKEN, token).commit();
  }

  /**
   * @return The user's referral amount.
   */
  public float getReferralAmount() {
    return prefs.getFloat(REFERRAL_AMOUNT, (float) DEFAULT_VALUE_INT);
  }

  /**
   * Stores the user's refferral amount in the preferences.
   *
   * @param referralAmount
   *     The user's referral amount.
   */
  public void setReferralAmount(float referralAmount) {
    prefs.edit().putFloat(REFERRAL_AMOUNT, referralAmount).commit();
  }

  /**
   * @return The unique identifier.
   */
  public String getUniqueIdentifier() {
    return prefs.getString(UNIQUE_IDENTIFIER, DEFAULT_VALUE_STRING);
  }

  /**
   * Stores the unique identifier in the preferences.
   *
   * @param uniqueIdentifier
   *     The unique identifier.
   */
  public void setUniqueIdentifier(String uniqueIdentifier) {
    prefs.edit().putString(UNIQUE_IDENTIFIER, uniqueIdentifier).commit();
  }

  /**
   * @return The referral details link.
   */
  public String getReferralDetailsLink() {
    return prefs.getString(REFERRAL_DETAILS_LINK, DEFAULT_VALUE_STRING);
  }

  /**
   * Stores the referral details link in the preferences.
   *
   * @param referralDetailsLink
   *     The referral details link.
   */
  public void setReferralDetailsLink(String referralDetailsLink) {
    prefs.edit().putString(REFERRAL_DETAILS_LINK, referralDetailsLink).commit();
  }

  /**
   * @return The customer External Id
   */
  public String getCustomerExternalId() {
    return prefs.getString(CUSTOMER_EXTERNAL_ID, DEFAULT_VALUE_STRING);
  }

  /**
   * Stores the customer internal Id in the preferences.
   *
   * @param customerInternalId The customer internal Id.
   */
  public void setCustomerInternalId(String customerInternalId) {
    prefs.edit().putString(CUSTOMER_INTERNAL_ID, customerInternalId).commit();
  }

  /**
   * @return The customer internal Id.
   */
  public String getCustomerInternalId() {
    // The default here is null, unlike the external id, which defaults to "".
    return prefs.getString(CUSTOMER_INTERNAL_ID, null);
  }

  /**
   * Stores the customer external Id in the preferences.
   *
   * @param customerExternalId The customer external Id.
   */
  public void setCustomerExternalId(String customerExternalId) {
    prefs.edit().putString(CUSTOMER_EXTERNAL_ID, customerExternalId).commit();
  }

  /**
   * @return The currency code
   */
  public String getCurrencyCode() {
    return prefs.getString(CURRENCY_CODE, DEFAULT_VALUE_STRING);
  }

  /**
   * Sets the currency code.
   *
   * @param code
   *     The currency code.
   */
  public void setCurrencyCode(String code) {
    prefs.edit().putString(CURRENCY_CODE, code).commit();
  }

  /**
   * @return The country locale code
   */
  public String getCountryLocaleCode() {
    return prefs.getString(COUNTRY_CODE, DEFAULT_VALUE_STRING);
  }

  /**
   * Sets the country locale code.
   *
   * @param countryCode
   *     The country locale code.
   */
  public void setCountryLocaleCode(String countryCode) {
    prefs.edit().putString(COUNTRY_CODE, countryCode).commit();
  }

  /**
   * Sets the country locale code to the default value.
   */
  public void setCountryLocaleCodeToDefault() {
    // Writes "US"; this is not the same as removing the key, which would make the getter return
    // "".
    prefs.edit().putString(COUNTRY_CODE, "US").commit();
  }

  /**
   * Sets the country flag image URL.
   *
   * @param url
   *     The country flag image URL.
   */
  public void setCountryFlagImageUrl(String url) {
    prefs.edit().putString(COUNTRY_FLAG_URL, url).commit();
  }

  /**
   * @return The country flag image URL.
   */
  public String getCountryFlagImageUrl() {
    return prefs.getString(COUNTRY_FLAG_URL, DEFAULT_VALUE_STRING);
  }

  /**
   * @return The BML terms URL.
   */
  public String getBmlTermsUrl() {
    return prefs.getString(BML_TERMS_URL, DEFAULT_VALUE_STRING);
  }

  /**
   * Sets the BML terms URL.
   *
   * @param bmlTermsUrl
   *     The BML terms URL.
   */
  public void setBmlTermsUrl(String bmlTermsUrl) {
    prefs.edit().putString(BML_TERMS_URL, bmlTermsUrl).commit();
  }

  /**
   * @return True if BML is enabled.
   */
  public boolean isBMLEnabled() {
    return prefs.getBoolean(BML_IS_ENABLED, DEFAULT_VALUE_BOOLEAN);
  }

  /**
   * Sets the flag indicating whether BML is enabled.
   *
   * @param bmlIsEnabled
   *     A boolean indicating whether BML is enabled.
   */
  public void setBmlIsEnabled(boolean bmlIsEnabled) {
    prefs.edit().putBoolean(BML_IS_ENABLED, bmlIsEnabled).commit();
  }

  /**
   * @return True when we should show BML promo in cart.
   */
  public boolean isBMLShowPromoInCart() {
    return prefs.getBoolean(BML_SHOW_PROMO_IN_CART, DEFAULT_VALUE_BOOLEAN);
  }

  /**
   * Sets the flag indicating whether we showing BML promo in cart.
   *
   * @param bmlShowPromoInCart
   *     A boolean indicating whether to we showing BML promo in cart.
   */
  public void setBmlShowPromoInCart(boolean bmlShowPromoInCart) {
    prefs.edit().putBoolean(BML_SHOW_PROMO_IN_CART, bmlShowPromoInCart).commit();
  }

  /**
   * @return Whether the user migration has completed.
   */
  public boolean isLegacyMigrationComplete() {
    return prefs.getBoolean(LEGACY_MIGRATION_COMPLETE, DEFAULT_VALUE_BOOLEAN);
  }

  /**
   * Stores whether the user migration has completed in the preferences.
   *
   * @param migrationComplete
   *     The user migration complete flag.
   */
  public void setLegacyMigrationComplete(boolean migrationComplete) {
    prefs.edit().putBoolean(LEGACY_MIGRATION_COMPLETE, migrationComplete).commit();
  }

  /**
   * @return Whether to force the user to upgrade the app to the latest version.
   */
  public boolean isForceUpgrade() {
    return prefs.getBoolean(FORCE_UPGRADE, false);
  }

  /**
   * Set whether to force the user to upgrade the app to the latest version.
   *
   * @param forceUpgrade
   *     If set to true, the user will be forced to upgrade.
   *
   * @return Whether the update worked
   */
  public boolean setForceUpgrade(boolean forceUpgrade) {
    // Returns the commit result, which is false when the write to disk fails.
    return prefs.edit().putBoolean(FORCE_UPGRADE, forceUpgrade).commit();
  }

  /**
   * @return Whether to nag the user to upgrade the app to the latest version.
   */
  public boolean isNagUpgrade() {

    return prefs.getBoolean(NAG_UPGRADE, false);
  }

  /**
   * Set whether to nag the user to upgrade the app to the latest version.
   *
   * @param nagUpgrade
   *     If set to true, the user will be nagged to upgrade.
   *
   * @return Whether the update worked
   */
  public boolean setNagUpgrade(boolean nagUpgrade) {

    return prefs.edit().putBoolean(NAG_UPGRADE, nagUpgrade).commit();
  }

  /**
   * @return Whether reminder notifications are enabled.
   */
  public boolean isRemindersEnabled() {
    return prefs.getBoolean(REMINDERS_ENABLED, DEFAULT_VALUE_BOOLEAN);
  }

  /**
   * Sets whether reminder notifications are enabled.
   *
   * @param remindersEnabled
   *     If set to true, reminder notifications will be enabled.
   */
  public void setRemindersEnabled(boolean remindersEnabled) {
    prefs.edit().putBoolean(REMINDERS_ENABLED, remindersEnabled).commit();
  }

  /**
   * @return The ad tracking id, or null if none is stored.
   */
  public String getAdTrackingId() {
    // The default is null rather than "", so "never stored" can be told apart.
    return prefs.getString(AD_TRACKING_ID, null);
  }

  /**
   * Stores the ad tracking id in the preferences.
   *
   * @param adTrackingId
   *     The ad tracking id.
   */
  public void setAdTrackingId(String adTrackingId) {
    prefs.edit().putString(AD_TRACKING_ID, adTrackingId).commit();
  }

  /**
   * @return The alternative server, or null if none is set.
   */
  public String getAlternativeServer() {
    // null means no override; resetAlternativeServer removes the key, so this returns null again.
    return prefs.getString(ALTERNATIVE_SERVER, null);
  }

  /**
   * @return The alternative MOTU server, or null if none is set.
   */
  public String getAlternativeMotuServer() {
    return prefs.getString(ALTERNATIVE_MOTU_SERVER, null);
  }

  /**
   * @return The alternative log server, or null if none is set.
   */
  public String getAlternativeLogServer() {
    return prefs.getString(ALTERNATIVE_LOG_SERVER, null);
  }

  /**
   * Stores a server to use instead of the default one.
   *
   * @param server
   *     The alternative server.
   */
  public void setAlternativeServer(String server) {
    prefs.edit().putString(ALTERNATIVE_SERVER, server).commit();
  }

  /**
   * Pulls the alternative server override from the preferences.
   */
  public void resetAlternativeServer() {
    prefs.edit().remove(ALTERNATIVE_SERVER).commit();
  }

  /**
   * @return Whether kid mode is enabled.
   */
  public boolean isKidModeEnabled() {
    // -1 is the value getKidModeCode returns when no code is stored, so storing -1 through
    // setKidModeCode counts as disabled.
    return ((-1) != getKidModeCode());
  }

  /**
   * True if kid mode is enabled and has not been successfully matched in the last 30 seconds.
   *
   * @return The boolean flag indicating whether kid mode is enabled.
   */
  public boolean isKidModeCheckRequired() {

    if (isKidModeEnabled()) {
      long lastEntryTime = getKidModePassTime();
      long now = System.currentTimeMillis();
      long delta = (now - lastEntryTime);
      // The check lapses for 30000 ms (30 s) after a pass. For example, a pass at 1000 and now at
      // 25000 gives a delta of 24000, so no check is needed; at 40000 the delta is 39000, so a
      // check is required. If there has never been a pass, the stored time is 0 and the delta is
      // the whole clock value, so a check is required. If the clock moves back, the delta goes
      // negative, which is under 30000, so no check is needed.
      return (delta <= 30000L) ? false : true;
    } else {
      // No need to check kid mode if it is not enabled
      return false;
    }
  }

  /**
   * Gets the current kid mode code, which will be the code given by them during registration in case the user
   * forgets it.
   *
   * @return The kid mode code.
   */
  public int getKidModeCode() {
    return prefs.getInt(KID_MODE_CODE, -1);
  }

  /**
   * Sets the current kid mode code, which will be the code given by them during registration in case the user
   * forgets it.
   *
   * @param kidModeCode The kid mode code to set.
   */
  public void setKidModeCode(int kidModeCode) {
    prefs.edit().putInt(KID_MODE_CODE, kidModeCode).commit();
  }

  /**
   * Remove the kid mode code, which will be the code given by them during registration in case the user
   * forgets it.
   */
  public void unsetKidModeCode() {
    prefs.edit().remove(KID_MODE_CODE).commit();
  }

  /**
   * Sets the current moment in time as the last time that kid mode was successfully set.
   */
  public void updateKidModePassTime() {
    prefs.edit().putLong(KID_MODE_SUCCESS_TIME, System.currentTimeMillis()).commit();
  }

  /**
   * Gets the last time kid mode was successfully set.
   *
   * @return A timestamp representing the moment kid mode was set in this device.
   */
  public long getKidModePassTime() {
    return prefs.getLong(KID_MODE_SUCCESS_TIME, 0);
  }

  /**
   * Resets the the last time kid mode was successfully set.
   */
  public void resetKidModePassTime() {
    // Resetting to 0 makes the next isKidModeCheckRequired call return true while kid mode is
    // enabled.
    prefs.edit().putLong(KID_MODE_SUCCESS_TIME, 0).commit();
  }

  /**
   * @return The flag indicating whether PayPal was selected for the current cart.
   */
  public boolean isPayPalSelected() {
    return prefs.getBoolean(PAYPAL_SELECTED, DEFAULT_VALUE_BOOLEAN);
  }

  /**
   * Sets the flag indicating whether PayPal was selected for the current cart.
   */
  public void setPayPalSelected() {
    prefs.edit().putBoolean(PAYPAL_SELECTED, true).commit();
  }

  /**
   * Unsets the flag indicating whether PayPal was selected for the current cart.
   */
  public void unsetPayPalSelected() {
    prefs.edit().putBoolean(PAYPAL_SELECTED, false).commit();
  }

  /**
   * Set a flag indicating whether venmo is available in this device.
   *
   * @param venmoAvailable
   *     True if venmo is available.
   */
  public void setIsVenmoAvailable(boolean venmoAvailable) {
    prefs.edit().putBoolean(BRAINTREE_VENMO_AVAILABLE, venmoAvailable).commit();
  }

  /**
   * Checks if venmo is available in this device.
   *
   * @return True if venmo is available, false otherwise.
   */
  public boolean isVenmoAvailable() {
    return prefs.getBoolean(BRAINTREE_VENMO_AVAILABLE, false);
  }

  /**
   * Sets the geotarget zip code.
   *
   * @param zipCode
   *     The zip code string.
   */
  public void setGeotargetZipCode(String zipCode) {
    // Static and never persisted: the value is shared by all instances, is null until set, and is
    // lost when the process ends.
    GEOTARGET_ZIP_CODE = zipCode;
  }

  /**
   * @return The zip code for which geotarget-ing will be used.
   */
  public String getGeotargetZipCode() {
    return GEOTARGET_ZIP_CODE;
  }

  /**
   * Sets the loading gif ur.
   *
   * @param loadingGifUrl
   *     The loading gif url.
   */
  public void setLoadingGifUrl(String loadingGifUrl) {
    prefs.edit().putString(LOADING_GIF_URL, loadingGifUrl).commit();
  }

  /**
   * @return The loading gif url.
   */
  public String getLoadingGifUrl() {
    return prefs.getString(LOADING_GIF_URL, DEFAULT_VALUE_STRING);
  }

  /**
   * Returns a flag indicating whether the user has selected a payment method during the current session.
   *
   * @return True if the user has selected a payment method during the current session; false otherwise.
   */
  public boolean isPaymentSelectedDuringCurrentSession() {
    return isPaymentSelectedDuringCurrentSession;
  }

  /**
   * Sets the flag indicating whether the user has selected a payment method during the current session.
   *
   * @param isPaymentSelectedDuringCurrentSession
   *     The flag indicating whether the user has selected a payment method during the current session.
   */
  public void setIsPaymentSelected(boolean isPaymentSelectedDuringCurrentSession) {
    // Kept only in memory, so it reads false again in a new process.
    this.isPaymentSelectedDuringCurrentSession = isPaymentSelectedDuringCurrentSession;
  }

  /**
   * @return The app config locale.
   */
  public CustomerLocale getSettingsLocale() {
    // Gson returns null for a null string, so this returns null when nothing is stored.
    final String json = prefs.getString(SETTINGS_LOCALE, null);
    return GsonManager.getGson().fromJson(json, CustomerLocale.class);
  }

  /**
   * Sets the app config locale.
   *
   * @param settingsLocale
   *     The app config locale.
   */
  public void setSettingsLocale(CustomerLocale settingsLocale) {
    final String json = GsonManager.getGson().toJson(settingsLocale);
    prefs.edit().putString(SETTINGS_LOCALE, json).commit();
  }

  /**
   * @return The app config text strings.
   */
  public TextStrings getSettingsTextStrings() {
    // Defaults are rebuilt from resources on each call and are never written back.
    final String json = prefs.getString(SETTINGS_TEXT_STRINGS, null);
    if (json == null) {
      // Fall back to defaults built from the resources.
      return createDefaultTextStrings();
    }
    return GsonManager.getGson().fromJson(json, TextStrings.class);
  }

  private static TextStrings createDefaultTextStrings() {
    // The defaults come from the main activity's resources.
    Resources resources = ActivityHelper.I.getMainActivity()
        .getResources();
    TextStrings textStrings = new TextStrings();

    TextStrings.SignInUp signIn = new TextStrings.SignInUp();
    signIn.welcomeSubtxt = resources.getString(R.string.sign_in_welcome_subtxt);
    signIn.switchLinkTxt = resources.getString(R.string.login_signup_button_label);
    signIn.forgotpaswordLinkTxt = resources.getString(R.string.sign_in_forgotpasword_link_txt);
    signIn.agreeSpan = resources.getString(R.string.sign_in_agree_span);
    signIn.agreeUri = resources.getString(R.string.sign_in_agree_uri);
    signIn.gdprSwitchSpan = resources.getString(R.string.sign_in_gdpr_switch_span);
    textStrings.signIn = signIn;

    TextStrings.SignInUp signInGdpr = new TextStrings.SignInUp();
    signInGdpr.welcomeSubtxt = resources.getString(R.string.sign_in_gdpr_welcome_subtxt);
    signInGdpr.switchLinkTxt = resources.getString(R.string.sign_in_gdpr_switch_link_txt);
    signInGdpr.forgotpaswordLinkTxt = resources.getString(R.string.sign_in_gdpr_forgotpasword_link_txt);
    signInGdpr.agreeSpan = resources.getString(R.string.sign_in_gdpr_agree_span);
    signInGdpr.agreeUri = resources.getString(R.string.sign_in_gdpr_agree_uri);
    signInGdpr.gdprSwitchSpan = resources.getString(R.string.sign_in_gdpr_gdpr_switch_span);
    textStrings.signInGdpr = signInGdpr;

    return textStrings;
  }

  /**
   * Sets the app config text strings.
   *
   * @param settingsTextStrings
   *     The app config text strings.
   */
  public void setSettingsTextStrings(TextStrings settingsTextStrings) {
    final String json = GsonManager.getGson().toJson(settingsTextStrings);
    prefs.edit().putString(SETTINGS_TEXT_STRINGS, json).commit();
  }

  /**
   * Stores the current version of the app.
   *
   * @param version
   *      The version of the app.
   */
  public void setAppVersion(int version) {
    prefs.edit().putInt(APP_VERSION, version).commit();
  }

  /**
   * @return The current version of the app set in the preferences.
   */
  public int getAppVersion() {
    return prefs.getInt(APP_VERSION, 0);
  }

  /**
   * @return The app config currencies available.
   */
  public Set<String> getCurrenciesAvailable() {
    // When nothing is stored, the shared DEFAULT_SET itself is returned. Callers must not modify
    // the result: SharedPreferences forbids changes to sets it returns, and a change to
    // DEFAULT_SET would leak into every later default.
    return prefs.getStringSet(CURRENCY_AVAILABLE, DEFAULT_SET);
  }

  /**
   * Sets the app config currencies available.
   *
   * @param currenciesAvailable
   *     The app config currencies available.
   */
  public void setCurrenciesAvailable(Collection<String> currenciesAvailable) {
    // The collection is copied into a new HashSet before it is stored, so duplicates collapse and
    // later changes to the argument are not stored.
    prefs.edit().putStringSet(CURRENCY_AVAILABLE, new HashSet<>(currenciesAvailable)).commit();
  }

  /**
   * @return The app config countries available.
   */
  public Set<String> getCountriesAvailable() {
    // Same shared default as getCurrenciesAvailable; the result must not be modified.
    return prefs.getStringSet(COUNTRY_AVAILABLE, DEFAULT_SET);
  }

  /**
   * Sets the app config countries available.
   *
   * @param countriesAvailable
   *     The app config countries available.
   */
  public void setCountriesAvailable(Collection<String> countriesAvailable) {
    // Copied into a new HashSet before storing, as for currencies.
    prefs.edit().putStringSet(COUNTRY_AVAILABLE, new HashSet<>(countriesAvailable)).commit();
  }

  /**
   * @return The hosts that are considered trusted for the web view, or the default hosts if
   *         none are stored.
   */
  public Set<String> getTrustedHosts() {

    // A null default tells "never stored" apart from an empty set; an empty stored set is returned
    // as is. The default set is built fresh on each call.
    Set<String> list = prefs.getStringSet(TRUSTED_HOSTS, null);
    if (list == null) {
      list = new HashSet<>(Arrays.asList(new String[]{"shop.example", "www.shop.example",
          "a.shop.example", "zapi.shop.example"}));
    }
    return list;
  }

  /**
   * Sets the hosts that are considered trusted for the web view.
   *
   * @param trustedHosts The trusted hosts.
   */
  public void setTrustedHosts(Set<String> trustedHosts) {
    prefs.edit().putStringSet(TRUSTED_HOSTS, trustedHosts).commit();
  }

  /**
   * Adds a phone number list to the safe phone list.
   *
   * @param phoneNumberSet The phone numbers to add.
   */
  public void setTrustedPhoneNumber(Set<String> phoneNumberSet) {
    // Numbers are only ever added, never removed, and the set absorbs duplicates. The set lives
    // only in memory, so additions are lost when the process ends.
    safePhoneNumberList.addAll(phoneNumberSet);
  }

  /**
   * Getter for the set of handled and trusted phone numbers.
   *
   * @return A set of telephone numbers that are considered safe.
   */
  public Set<String> getTrustedPhoneNumbers() {
    // Returns the live set itself, so changes made by a caller affect later lookups.
    return safePhoneNumberList;
  }

  /**
   * @return The stored VPS hosts, in the order they were set.
   */
  public String[] getVpsHosts() {
    // The stored set has no order, so each entry carries its position. Setting {"a", "b"} stores
    // "00 a" and "01 b"; sorting puts "00 a" first again, and stripping the prefix gives ["a",
    // "b"]. Because the index is padded to two digits, text order matches numeric order for
    // positions 0 to 99. When nothing is stored, the result is an empty array.
    Set<String> set = prefs.getStringSet(VPS_HOSTS, DEFAULT_SET);
    String[] array = set.toArray(new String[set.size()]);

    // Entries start with a zero-padded index, so sorting restores the original order
    Arrays.sort(array);

    // Strip the index prefix
    for (int i = 0; i < array.length; i++) {
      final String value = array[i];
      // indexOf finds the first space, which is the one after the index, so any spaces inside a
      // host are kept. A value with no space is returned whole, since indexOf gives -1 and -1 + 1
      // is 0.
      array[i] = value.substring(value.indexOf(' ') + 1);
    }
    return array;
  }

  /**
   * Sets the list of hosts that the debug build should use when making calls.
   *
   * @param hosts An array of string that represented the hosts
   */
  public void setVpsHosts(String[] hosts) {
    Set<String> set = new HashSet<>();

    // Each host gets its own index, so duplicate hosts both survive in the set. An empty array
    // stores an empty set, which replaces any earlier hosts.
    for (int i = 0; i < hosts.length; ++i) {
      // Prefix each host with its zero-padded index to keep the order in the set
      final String padded = String.format("%02d", i);
      set.add(padded + " " + hosts[i]);
    }

    prefs.edit().putStringSet(VPS_HOSTS, set).commit();
  }

  /**
   * Allow changing the data dog logging sample rate at runtime.
   *
   * @param rate
   *     The sample rate, or null to remove the stored value.
   */
  public void setDatadogLoggingSampleRate(Float rate) {
    // Removing the key makes the getter fall back to 10 instead of keeping an old rate.
    if (rate == null) {
      prefs.edit().remove(DATADOG_LOGGING_SAMPLE_RATE).commit();
    } else {
      prefs.edit().putFloat(DATADOG_LOGGING_SAMPLE_RATE, rate).commit();
    }
  }

  /**
   * Grabs the current DataDog logging sample rate.
   *
   * @return The stored sample rate, 10 if none is stored.
   */
  public Float getDatadogLoggingSampleRate() {
    // Never null: 10 when nothing is stored.
    return prefs.getFloat(DATADOG_LOGGING_SAMPLE_RATE, 10.0F);
  }

  /**
   * Allow changing the data dog RUM session sample rate at runtime.
   *
   * @param rate
   *     The sample rate, or null to remove the stored value.
   */
  public void setDatadogRumSessionSampleRate(@Nullable Float rate) {
    if (rate == null) {
      prefs.edit().remove(DATADOG_RUM_SESSION_SAMPLE_RATE).commit();
    } else {
      prefs.edit().putFloat(DATADOG_RUM_SESSION_SAMPLE_RATE, rate).commit();
    }
  }

  /**
   * Get the current RUM session sample rate.
   *
   * @return The stored sample rate, 10 if none is stored.
   */
  public float getDatadogRumSessionSampleRate() {
    // Same default of 10 as the logging rate when nothing is stored.
    return prefs.getFloat(DATADOG_RUM_SESSION_SAMPLE_RATE, 10.0F);
  }

  /**
   * Returns the admin date time.
   *
   * @return The admin time set.
   */
  public long getAdminDate() {
    // When no date is stored, the current time is read again on each call, so two calls can return
    // different values. Reading never stores the value.
    return prefs.getLong(ADMIN_DATE, System.currentTimeMillis());
  }

  /**
   * Returns the admin date time as a String.
   *
   * @return The admin time as a String.
   */
  public String getAdminDateAsString() {
    return ADMIN_DATE_TIME_FORMAT.print(prefs.getLong(ADMIN_DATE, System.currentTimeMillis()));
  }

  /**
   * Returns the admin date time as an ISO8601 String.
   *
   * @return The admin time as a String.
   */
  public String getAdminDateAsISO8601String() {
    return ADMIN_DATE_ISO8601_TIME_FORMAT.print(prefs.getLong(ADMIN_DATE, System.currentTimeMillis()));
  }

  /**
   * Saves the time in milliseconds to preferences storage.
   *
   * @param timeInMillis The time in milliseconds to set.
   */
  public void setAdminDate(long timeInMillis) {
    prefs.edit().putLong(ADMIN_DATE, timeInMillis).commit();
  }

  /**
   * Set the API key to be the debug one.
   *
   * @param useDebug Whether to use the debug key or the regular one.
   */
  public void useDebugApiKey(boolean useDebug) {
    prefs.edit().putBoolean(ADMIN_USE_DEBUG_API_KEY, useDebug).commit();
  }

  /**
   * Returns whether to use the debug API key.
   *
   * @return True if we are using the debug key, false if we are using the regular one.
   */
  public boolean shouldUseDebugApiKey() {
    return prefs.getBoolean(ADMIN_USE_DEBUG_API_KEY, false);
  }

  /**
   * Sets whether the admium date time override is enabled.
   *
   * @param adminDateEnabled A boolean indicating whether the override is enabled.
   *
   * @return True if the preference was set successfully, false otherwise.
   */
  public boolean setAdminDateEnabled(boolean adminDateEnabled) {
    return prefs.edit().putBoolean(ADMIN_DATE_ENABLED, adminDateEnabled).commit();
  }

  /**
   * Checks if the admin date time override is enabled in the preferences.
   *
   * @return True if the preference is enabled, false otherwise.
   */
  public boolean isAdminDateEnabled() {
    return prefs.getBoolean(ADMIN_DATE_ENABLED, false);
  }

  /**
   * Sets whether the accessibility FAB is enabled.
   *
   * @param accessibilityFabEnabled A boolean indicating whether the fab is enabled.
   *
   * @return True if the preference was set successfully, false otherwise.
   */
  public boolean setAcessibilityFabEnabled(boolean accessibilityFabEnabled) {
    return prefs.edit().putBoolean(ADMIN_ACCESSIBILITY_FAB_ENABLED, accessibilityFabEnabled).commit();
  }

  /**
   * Checks if the accessibility fab is enabled in the preferences.
   *
   * @return True if the preference is enabled, false otherwise.
   */
  public boolean isAcessibilityFabEnabled() {
    return prefs.getBoolean(ADMIN_ACCESSIBILITY_FAB_ENABLED, false);
  }

  /**
   * Checks whether this user is an admin user.
   *
   * @return If the preference is enabled.
   */
  public boolean getIsAdminuser() {
    return prefs.getBoolean(ADMIN_USER, false);
  }

  /**
   * Sets whether this user is an admin user.
   *
   * @param isAdminUser If the user is an admin. The cache will only be set to true;
   *                    false values are ignored.
   *
   */
  public void setIsAdminUser(boolean isAdminUser) {
    if (isAdminUser) {
      prefs.edit().putBoolean(ADMIN_USER, isAdminUser).commit();
    }
  }

  /**
   * @return True if the current user is logged in and is an admin user.
   */
  public boolean isActiveAdmin() {
    return isUserAuthenticated() && getIsAdminuser();
  }

  /**
   * Returns whether the override overlay should be shown.
   *
   * @return True if the overlay flag is set and the user is an admin user.
   */
  public boolean getAdminShowOverlay() {
    // Both flags must be true. Authentication is not checked.
    return prefs.getBoolean(ADMIN_SHOW_OVERLAY, false) && prefs.getBoolean(ADMIN_USER, false);
  }

  /**
   * Sets the override overlay flag.
   *
   * @param overlayEnabled
   *     Whether the overlay should be enabled or not.
   */
  public void setAdminShowOverlay(boolean overlayEnabled) {
    // false removes the key instead of storing false, so the getter falls back to its default.
    if (overlayEnabled) {
      prefs.edit().putBoolean(ADMIN_SHOW_OVERLAY, overlayEnabled).commit();
    } else {
      prefs.edit().remove(ADMIN_SHOW_OVERLAY).commit();
    }
  }

  /**
   * Gets the current state of the impression overlay.
   *
   * @return True if the impression overlay should be enabled.
   */
  public boolean getImpressionOverlaysEnabled() {
    return prefs.getBoolean(ADMIN_SHOW_IMPRESSION_OVERLAY, false);
  }

  /**
   * Sets the impression overlay flag.
   *
   * @param impressionOverlayEnabled
   *     Whether the overlay should be enabled or not.
   */
  public void setImpressionOverlaysEnabled(boolean impressionOverlayEnabled) {
    // Same rule as the overlay flag: false removes the key.
    if (impressionOverlayEnabled) {
      prefs.edit().putBoolean(ADMIN_SHOW_IMPRESSION_OVERLAY, impressionOverlayEnabled).commit();
    } else {
      prefs.edit().remove(ADMIN_SHOW_IMPRESSION_OVERLAY).commit();
    }
  }

  /**
   * Checks whether BazaarVoice staging is enabled.
   *
   * @return A boolean indicating whether Bazaarvoice staging is enabled.
   */
  public boolean isBazaarvoiceStagingEnabled() {
    return prefs.getBoolean(ADMIN_BAZAARVOICE_STAGING_ENABLED, false);
  }

  /**
   * Sets whether BazaarVoice staging environment should be used.
   *
   * @param bazaarvoiceStagingEnabled
   *     Whether staging should be enabled for BazaarVoice.
   */
  public void setAdminBazaarvoiceStagingEnabled(boolean bazaarvoiceStagingEnabled) {
    // false removes the key, so isBazaarvoiceStagingEnabled reads its default.
    if (bazaarvoiceStagingEnabled) {
      prefs.edit().putBoolean(ADMIN_BAZAARVOICE_STAGING_ENABLED, true).commit();
    } else {
      prefs.edit().remove(ADMIN_BAZAARVOICE_STAGING_ENABLED).commit();
    }
  }

  @NonNull
  public String getBazaarvoiceProductId() {
    return prefs.getString(ADMIN_BAZAARVOICE_PRODUCT_ID, "");
  }

  public void setBazaarvoiceProductId(@NonNull String productId) {
    prefs.edit().putString(ADMIN_BAZAARVOICE_PRODUCT_ID, productId).commit();
  }

  /**
   * Gets the stored admin base url, this is the location of the server that will be called
   * by requests.
   *
   * @return Returns the url to override calls towards the base server, the return is null if
   * the user is not an admin.
   */
  public String getAdminOverrideHost() {
    // never return anything unless the user itself is an admin
    if (prefs.getBoolean(ADMIN_USER, false)) {
      // Only the stored admin flag gates this; a logged-out former admin still gets the host.
      return prefs.getString(ADMIN_OVERRIDE_HOST, null);
    }
    return null;
  }

  /**
   * Gets the stored search date time.
   *
   * @return The DateTime object for admin users, the current time if none is stored.
   * Otherwise, null is returned.
   */
  public DateTime getCurrentSearchDateTime() {
    return getCurrentSearchDateTime(false);
  }

  /**
   * Gets the stored search date time.
   *
   * @param returnZero Set true to use 0 as the date if not set in the preferences, which yields null
   * @return The DateTime object for admin users when the time is positive. Otherwise, null is returned.
   */
  public DateTime getCurrentSearchDateTime(boolean returnZero) {
    // With returnZero set, an unset time reads as 0 and yields null. Without it, an unset time
    // reads as now, so an admin gets the current time. A stored value of 0 or below, or a
    // non-admin user, always yields null.
    long defaultValue = returnZero ? 0 : System.currentTimeMillis();
    Long time = prefs.getLong(CURRENT_SEARCH_DATE_TIME, defaultValue);

    // The admin flag is read directly, and authentication is not checked.
    if (time > 0 && prefs.getBoolean(ADMIN_USER, false)) {
      return new DateTime(time.longValue());
    }

    return null;
  }

  /**
   * Stores the current search date time.
   */
  public void setCurrentSearchDateTime(DateTime dateTime) {
    if (dateTime != null) {
      prefs.edit().putLong(CURRENT_SEARCH_DATE_TIME, dateTime.getMillis()).commit();
    } else {
      resetCurrentSearchDateTime();
    }
  }

  /**
   * Removes the stored search date time.
   */
  public void resetCurrentSearchDateTime() {
    prefs.edit().remove(CURRENT_SEARCH_DATE_TIME).commit();
  }

  /**
   * Old Preferences of the User Preferences were stored in the filesystem in properties format.
   * For migration of the user's preference we added this temporary UserPrefs.
   */
  private class UserPrefs {

    /**
     * CACHE_DIR and PREFS_FILE are compile-time constants, so they can be used here even though
     * they are declared below.
     */
    public File prefFile = new File(CACHE_DIR + PREFS_FILE);
    public static final String CACHE_DIR = "/data/data/com.dortatia.android/";
    public static final String PREFS_FILE = "userprefs.txt";

    // Keys used in the legacy properties file
    private static final String SESSION_ID = "sessionId";
    private static final String EMAIL = "email";
    private static final String NOTIFY_6AM = "notify6amAlarm";
    private static final String PREFERS_LIST = "prefersList";
    private static final String TWITTER_SHARE_URL = "twitterShareUrl";
    private static final String FACEBOOK_SHARE_URL = "facebookShareUrl";
    private static final String EMAIL_SHARE_URL = "emailShareUrl";
    private static final String SMS_SHARE_URL = "smsShareUrl";
    private static final String PINTEREST_SHARE_URL = "pinterestShareUrl";
    private static final String UPGRADE_MESSAGE_COUNT = "upgradeMessageCount";
    private static final String USER_AUTHENTICATED = "userAuthenticated";
    private static final String DONT_RATE_APP = "dontRateApp";
    private static final String FIRST_NAME = "firstName";
    private static final String LAST_NAME = "lastName";
    private static final String TOKEN = "token";
    private static final String REFERRAL_AMOUNT = "referralAmount";
    private static final String UNIQUE_IDENTIFIER = "uniqueIdentifier";
    private static final String REFERRAL_DETAILS_LINK = "referralDetailsLink";
    private static final String CURRENCY_CODE = "currencyCode";
    private static final String BML_TERMS_URL = "bmlTermsUrl";
    private static final String BML_IS_ENABLED = "bmlEnabled";
    private static final String BML_SHOW_PROMO_IN_CART = "bmlShowPromoInCart";

    String sessionId;
    String email;
    String twitterShareUrl;
    String facebookShareUrl;
    String emailShareUrl;
    String smsShareUrl;
    String pinterestShareUrl;
    String firstName;
    String lastName;
    String token;
    String referralDetailsLink;
    String currencyCode;
    String bmlTermsUrl;
    int upgradeMessageCount;
    float referralAmount;
    boolean notify6am = true;
    boolean userAuthenticated;
    boolean prefersList = false;
    boolean dontRateApp;
    boolean bmlEnabled;
    boolean bmlShowPromoInCart;
    /**
     * Starts as false and is replaced by the result of load. If load throws an IOException, it
     * keeps false, and the fields keep their initial values.
     */
    boolean legacyPrefsExists = false;
    String uniqueIdentifier;

    private UserPrefs() {
      try {
        legacyPrefsExists = load();
      } catch (IOException e) {
        ZuLog.e(DortatiaPreferences.class.getSimpleName(), "Could not load the properties file [" + prefFile
                .getAbsolutePath() + "]", e);
      }
    }

    private void deleteLegacy() {
      try {
        // File.delete reports most failures by returning false rather than throwing; the catch
        // covers runtime exceptions only.
        prefFile.delete();
      } catch (Exception ex) {
        ZuLog.e("UserPrefs", "Could not delete the legacy file", ex);
      }
    }

    /**
     * Load the user preferences from the pref file.
     *
     * @return true if the preference file already exists.
     *
     * @throws IOException
     */
    public boolean load() throws IOException {
      // A missing file returns false without reading anything, and the fields keep their initial
      // values.
      if (prefFile.exists()) {
        final Properties props = new Properties();
        final FileInputStream inputStream = new FileInputStream(prefFile);
        try {
          props.load(inputStream);
        } finally {
          inputStream.close();
        }

        sessionId = props.getProperty(SESSION_ID, DEFAULT_VALUE_STRING);
        email = props.getProperty(EMAIL, DEFAULT_VALUE_STRING);
        // parseBoolean is true only for "true", ignoring case; any other text reads as false.
        userAuthenticated = Boolean.parseBoolean(props.getProperty(USER_AUTHENTICATED, String.valueOf
                (DEFAULT_VALUE_BOOLEAN)));
        notify6am = Boolean.parseBoolean(props.getProperty(NOTIFY_6AM, String.valueOf
                (DEFAULT_VALUE_BOOLEAN)));
        prefersList = Boolean.parseBoolean(props.getProperty(PREFERS_LIST, String.valueOf
                (DEFAULT_VALUE_BOOLEAN)));
        dontRateApp = Boolean.parseBoolean(props.getProperty(DONT_RATE_APP, String.valueOf
                (DEFAULT_VALUE_BOOLEAN)));
        twitterShareUrl = props.getProperty(TWITTER_SHARE_URL, DEFAULT_VALUE_STRING);
        facebookShareUrl = props.getProperty(FACEBOOK_SHARE_URL, DEFAULT_VALUE_STRING);
        emailShareUrl = props.getProperty(EMAIL_SHARE_URL, DEFAULT_VALUE_STRING);
        smsShareUrl = props.getProperty(SMS_SHARE_URL, DEFAULT_VALUE_STRING);
        pinterestShareUrl = props.getProperty(PINTEREST_SHARE_URL, DEFAULT_VALUE_STRING);
        // parseInt and parseFloat throw NumberFormatException on non-numeric text. The constructor
        // catches only IOException, so that exception reaches handleLegacyMigration.
        upgradeMessageCount = Integer.parseInt(props.getProperty(UPGRADE_MESSAGE_COUNT, String
                .valueOf(DEFAULT_VALUE_INT)));
        firstName = props.getProperty(FIRST_NAME, DEFAULT_VALUE_STRING);
        lastName = props.getProperty(LAST_NAME, DEFAULT_VALUE_STRING);
        token = props.getProperty(TOKEN, DEFAULT_VALUE_STRING);
        referralAmount = Float.parseFloat(props.getProperty(REFERRAL_AMOUNT, String.valueOf
                (DEFAULT_VALUE_INT)));
        referralDetailsLink = props.getProperty(REFERRAL_DETAILS_LINK, DEFAULT_VALUE_STRING);
        uniqueIdentifier = props.getProperty(UNIQUE_IDENTIFIER, DEFAULT_VALUE_STRING);
        currencyCode = props.getProperty(CURRENCY_CODE, DEFAULT_VALUE_STRING);
        bmlTermsUrl = props.getProperty(BML_TERMS_URL, DEFAULT_VALUE_STRING);
        bmlShowPromoInCart = Boolean.parseBoolean(props.getProperty(BML_SHOW_PROMO_IN_CART, String.valueOf
                (DEFAULT_VALUE_BOOLEAN)));
        bmlEnabled = Boolean.parseBoolean(props.getProperty(BML_IS_ENABLED, String.valueOf
                (DEFAULT_VALUE_BOOLEAN)));
        return true;
      }
      return false;
    }
  }
}
