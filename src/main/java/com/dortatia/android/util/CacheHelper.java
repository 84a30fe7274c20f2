package com.dortatia.android.util;

/**
 * Daily refresh of cached server data: content turns over at the server's daily event change
 * time, so entries fetched before that moment are stale after it.
 */
public class CacheHelper {

    /**
     * The next daily event change, in epoch milliseconds.
     */
    public static long getNextRefreshTime() {
        return LocaleHelper.INSTANCE.getNextServerEventChangeTimeMillis();
    }

    /**
     * True once the given refresh time has been reached.
     */
    public static boolean checkRefreshRequired(long nextRefreshTime, String tag) {
        boolean refreshRequired = System.currentTimeMillis() >= nextRefreshTime;
        if (refreshRequired) {
            ZuLog.d(tag, "daily refresh time reached");
        }
        return refreshRequired;
    }
}
