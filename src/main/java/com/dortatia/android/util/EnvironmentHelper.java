package com.dortatia.android.util;

/**
 * Various functions for determining / interacting with the app environment.
 */
public class EnvironmentHelper {

    // Production server url
    public static final String PRODUCTION_SERVER = "https://api.shop.example";

    // Production motu server url
    public static final String PRODUCTION_MOTU_SERVER = "https://motu.shop.example";

    // Development motu server url
    public static final String DEVELOPMENT_MOTU_SERVER = "https://motu.site.teams.prod.shop.example";

    /**
     * A stored alternative server always wins. The production URL is used only when none is
     * stored.
     */
    public static String getServerUrl() {
        String result = getAlternativeServerConnect();
        if (result == null) {
            result = getStaticServerUrl();
        }
        return result;
    }

    /**
     * Set the alternative server and push the server change.
     *
     * @param serverUrl One of the servers
     * @param context   The app status
     */
    public static void setAlternativeServerConnect( String serverUrl, IAppStatus context ) {
        DortatiaPreferences prefs = DortatiaPreferences.getInstance();
        prefs.setAlternativeServer( serverUrl );
        LocaleHelper.INSTANCE.pushServerChange(context);
        ThemeHelper.INSTANCE.publishThemeChangedEvent();

    }

    /**
     * Reset the alternative server and push the server change.
     *
     * @param context   The app status
     */
    public static void unsetAlternativeServerConnect( IAppStatus context ) {
        // Unlike setAlternativeServerConnect, no theme-changed event is published here.
        DortatiaPreferences prefs = DortatiaPreferences.getInstance();
        prefs.resetAlternativeServer();
        LocaleHelper.INSTANCE.pushServerChange(context);
    }

    /**
     * Get the alternative server, if one is set.
     *
     * @return One of the servers, may be null
     */
    public static String getAlternativeServerConnect() {
        DortatiaPreferences prefs = DortatiaPreferences.getInstance();
        return prefs.getAlternativeServer();
    }

    /**
     * Gets the MOTU server url.
     *
     * @return the URL for the MOTU server to connect to.
     */
    public static String getMotuServerUrl() {
        // A stored alternative MOTU server wins; otherwise the production MOTU server.
        String result = DortatiaPreferences.getInstance().getAlternativeMotuServer();
        return result != null ? result : PRODUCTION_MOTU_SERVER;
    }

    /**
     * Gets the static server url if no alternative is set.
     *
     * @return the server url as String.
     */
    public static String getStaticServerUrl() {
        return PRODUCTION_SERVER;
    }
}
