/*
 * Collects compile-time debug and opt-out switches, each paired with a log tag or test value where
 * one is needed. Every boolean here is false. Because they are static final constants, javac folds
 * them, so code inside an if on one of them is not compiled in. A switch is turned on by editing
 * the constant and rebuilding. The private constructor means the class only serves as a holder for
 * constants.
 */
package com.dortatia.android.util;

import android.net.Uri;

public class TagHelper {

    //METHOD_TRACING ENABLED
    public static final boolean METHOD_TRACING_ENABLED = false;
    /**
     * Log tag used together with METHOD_TRACING_ENABLED. The other String constants ending a
     * switch block below play the same role for their own switch.
     */
    public static final String METHOD_TRACING = "TRACING";

    //PERF_PROFILER ENABLED
    public static final boolean PERF_PROFILER_ENABLED = false;
    public static final String PERF_PROFILER = "PERF_PROFILER";

    //APP_STARTUP_PROFILER ENABLED
    public static final boolean APP_STARTUP_PROFILER_ENABLED = false;
    /**
     * Parsed without a scheme, so this Uri holds only the path "/app/startup".
     */
    public static final Uri APP_STARTUP = Uri.parse("/app/startup");

    //INITIAL_LAUNCH_URI
    public static final boolean INITIAL_LAUNCH_URI_ENABLED = false;
    /**
     * Deep link launched in place of the normal start when INITIAL_LAUNCH_URI_ENABLED is true. The
     * parent_tag query value is percent-encoded, so its slashes stay inside the one parameter.
     */
    public static final String INITIAL_LAUNCH_URI = "dortatia://action.show/view/product/49319152?eventId=243462&parent_tag=%2Fview%2Fevent%2F243462";

    //HP_VIDEO_PLAYER
    public static final boolean HP_VIDEO_PLAYER_ENABLED = false;

    //DAILY_REMINDER_NOTIFICATION_DEBUG
    public static final boolean DAILY_REMINDER_NOTIFICATION_DEBUG_ENABLED = false;

    //DISABLE_LOGGING_FEATURE_TOGGLES
    public static final boolean DISABLE_LOGGING_FEATURE_TOGGLES_ENABLED = false;

    //ANALYTICS_DEBUG_ENABLED
    public static final boolean ANALYTICS_DEBUG_ENABLED = false;
    public static final String ANALYTICS = "ANALYTICS";

    //GDPR Debug
    public static final boolean GDPR_DEBUG_ENABLED = false;
    public static final String GDPR = "GDPR";

    //BRANCH_IO Debug
    public static final boolean BRANCH_DEBUG_ENABLED = false;

    //SPAN_DEBUG_ENABLED
    public static final boolean SPAN_DEBUG_ENABLED = false;

    //TAB_ENABLED
    public static final boolean TAB_ENABLED = false;
    public static final String TAB = "TAB";

    //USE_NEW_NAVIGATION_ENABLED
    public static final boolean USE_NEW_NAVIGATION_ENABLED = false;

    //GCM_TEST_MESSAGE_ENABLED
    public static final boolean GCM_TEST_MESSAGE_ENABLED = false;

    //TAG_FEATURE_TOGGLE_DEBUG
    public static final boolean FEATURE_TOGGLE_DEBUG_ENABLED = false;
    public static final String FEATURE_TOGGLE = "FEATURE_TOGGLE";

    //IMPRESSION_DEBUG_ENABLED
    public static final boolean IMPRESSION_ENABLED = false;
    public static final String IMPRESSION = "IMPRESSION";

    //COERCE_ALL_WEB_LINKS_TO_BETA_SERVER
    public static final boolean COERCE_ALL_WEB_LINKS_TO_BETA_SERVER_ENABLED = false;
    /**
     * Host that replaces web link hosts when COERCE_ALL_WEB_LINKS_TO_BETA_SERVER_ENABLED is true.
     */
    public static final String COERCE_ALL_WEB_LINKS_TO_BETA_SERVER_HOST = "beta3.example";

    //TAG_IMAGE_DEBUG
    public static final boolean IMAGE_DEBUG_ENABLED = false;
    public static final String IMAGE_OPT = "IMAGE_OPT";

    //TAG_IMAGE_OPT_HIGH_LOW
    public static final boolean IMAGE_OPT_HIGH_LOW_ENABLED = false;
    public static final String IMAGE_OPT_HIGH_LOW = "HIGHLOW";

    //VERBOSE_IMAGE_LOGGING_ENABLED
    public static final boolean VERBOSE_IMAGE_LOGGING = false;

    //VERBOSE_IMAGE_OKHTTP_LOGGING_ENABLED
    public static final boolean VERBOSE_IMAGE_OKHTTP_LOGGING_ENABLED = false;

    //TAG_BACKSTACK_DEBUG
    public static final boolean BACKSTACK_DEBUG_ENABLED = false;
    public static final String BACKSTACK = "BACKSTACK";

    //CACHE_TEST_ENABLED
    public static final boolean CACHE_TEST_ENABLED = false;
    public static final String CACHE_TEST = "CACHE_TEST";

    //OPTOUT_BRANCH
    public static final boolean OPTOUT_BRANCH = false;

    //OPTOUT_FACEBOOK
    public static final boolean OPTOUT_FACEBOOK = false;

    //OPTOUT_BAZAARVOICE
    public static final boolean OPTOUT_BAZAARVOICE = false;

    //OPTOUT_GOOGLE_ANALYTICS
    public static final boolean OPTOUT_GOOGLE_ANALYTICS = false;

    //DISPLAY_VIDEO_PLAYER_DEBUG
    public static final boolean VIDEO_PLAYER_ENABLED = false;
    public static final String VIDEO_PLAYER = "VIDEO_PLAYER";

    //GIFT_CARD_2020_ENABLED
    public static final boolean GIFT_CARD_2020_ENABLED = false;

    //CHECKOUT_REVAMP_ENABLED
    public static final boolean CHECKOUT_REVAMP_ENABLED = false;

    //CHECKOUT_MINIMAL_NAVIGATION_ENABLED
    public static final boolean CHECKOUT_MINIMAL_NAVIGATION_ENABLED = false;

    //ZUCARD_ENABLED
    public static final boolean ZUCARD_ENABLED = false;

    //IGNORED_SERVER_ERRORS_ENABLED
    public static final boolean IGNORED_SERVER_ERRORS_ENABLED = false;

    //BUTTON CONTENT DESCRIPTION
    public static final boolean OPTOUT_BUTTON = false;

    //IMAGES NOT LOADING DEBUG
    public static final boolean IMAGES_NOT_LOADING_ENABLED = false;
    /**
     * Two separate switches for this debug area: IMAGES_NOT_LOADING_ENABLED and
     * IMAGES_NOT_LOADING_CHECK, with the delay below used by the check.
     */
    public static final boolean IMAGES_NOT_LOADING_CHECK = false;
    public static final long IMAGES_NOT_LOADING_CHECK_DELAY = 10000;
    public static final String IMAGES_NOT_LOADING = "IMAGE_N_L";

    //STATIC ADMIN DATE
    public static final boolean STATIC_ADMIN_DATE_ENABLED = false;
    /**
     * The lowercase l suffix makes this literal a long; as an int it would be out of range and
     * would not compile.
     */
    public static final long STATIC_ADMIN_DATE = 1527256800000l;

    //STATIC_VPS
    public static final boolean STATIC_VPS_ENABLED = false;
    /**
     * Base URL that replaces the normal one when STATIC_VPS_ENABLED is true. STATIC_MOTU_VPS below
     * is toggled independently.
     */
    public static final String STATIC_VPS = "https://api-dev-01.example";

    //STATIC_MOTU_VPS
    public static final boolean STATIC_MOTU_VPS_ENABLED = false;
    public static final String STATIC_MOTU_VPS = "https://motu.example";

    //SECTIONS_DEBUG
    public static final boolean SECTIONS_DEBUG_ENABLED = false;
    public static final String SECTIONS_DEBUG = "Sections";

    // SECTION RESPONSE OVERRIDE
    public static final boolean SECTION_RESPONSE_OVERRIDE_ENABLED = false;
    /**
     * 1000 * 60 * 5 = 300000, which fits easily in an int.
     */
    public static final int SECTION_RESPONSE_OVERRIDE_CACHE_MILLIS = 1000 * 60 * 5; // 5 minutes
    public static final Uri SECTION_RESPONSE_OVERRIDE_URI = Uri.parse("dortatia://action.show/view/newToday");
    /**
     * Name of the file whose mock data answers requests for SECTION_RESPONSE_OVERRIDE_URI while
     * the override is on.
     */
    public static final String SECTION_RESPONSE_OVERRIDE_SOURCE = "mock_section_data.json";

    //ENVIRONMENT FLAGS
    public static final boolean MOCK_MIMICS_PROD = false;

    private TagHelper() {
    }
}
