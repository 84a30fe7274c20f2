// Stand-in for com.arlib.floatingsearchview.util.Util (floatingsearchview fork, not served).
package com.arlib.floatingsearchview.util;

import android.content.res.Resources;

public class Util {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
