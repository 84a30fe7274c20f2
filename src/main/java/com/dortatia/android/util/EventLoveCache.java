/*
 * Keeps one process-wide map from an integer id to a loved flag, shared through static methods.
 */
package com.dortatia.android.util;

import java.util.HashMap;
import java.util.Map;

public class EventLoveCache {

    static Map< Integer, Boolean > loved = new HashMap<>();

    public EventLoveCache() {
    }

    public static boolean containsLove( int getId ) {
        return loved.containsKey( getId );
    }

    public static boolean isLoved( int getId ) {
        // Call containsLove first, because unboxing the null returned for a missing id throws.
        return loved.get( getId );
    }

    public static void setLoved( int getId, boolean love ) {
        loved.put( getId, love );
    }


}
