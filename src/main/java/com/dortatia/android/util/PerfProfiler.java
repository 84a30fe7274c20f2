/*
 * Hands out one shared PerfProfiler instance through getInstance.
 */
package com.dortatia.android.util;

import android.net.Uri;

import java.util.HashMap;

/**
 * Minimal profiling capability
 * Implements singleton
 */
public class PerfProfiler {
    private static PerfProfiler mProfiler;

    HashMap<String, Long> profilerMap = new HashMap<>();

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static PerfProfiler getInstance(){
        if (mProfiler == null)
            mProfiler = new PerfProfiler();
        return mProfiler;
    }

    public void logProfiler(Uri uri, String msg) {
    }
}
