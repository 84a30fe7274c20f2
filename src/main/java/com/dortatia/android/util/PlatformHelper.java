/*
 * Chooses one of four API keys from two facts: whether the device is a tablet and whether H2
 * authorization is asked for.
 */
package com.dortatia.android.util;

public class PlatformHelper {
    /**
     * Read once when the class initialises, so the key choice stays fixed for the life of the
     * process.
     */
    private static final boolean isTablet = DeviceHelper.INSTANCE.isTablet();

    /*
     *  API KEYS
     */
    private static final String API_KEY_LEGACY_PHONE = "YOUR_LEGACY_PHONE_API_KEY";
    private static final String API_KEY_LEGACY_TABLET = "YOUR_LEGACY_TABLET_API_KEY";
    private static final String API_KEY_PHONE = "YOUR_PHONE_API_KEY";
    private static final String API_KEY_TABLET = "YOUR_TABLET_API_KEY";

    
    /**
     * true picks API_KEY_TABLET or API_KEY_PHONE; false picks the matching legacy key.
     */
    public static String getAPIKey(boolean useH2Authorization) {
        if (useH2Authorization) {
            return isTablet ? API_KEY_TABLET : API_KEY_PHONE;
        } else {
            return isTablet ? API_KEY_LEGACY_TABLET : API_KEY_LEGACY_PHONE;
        }
    }
}
