/*
 * Keeps one process-wide Bundle in a static field, which any code can read from and write to.
 */
package com.dortatia.android.util;

import android.os.Bundle;

public final class UiStateHelper {
    public static final Bundle CACHE = new Bundle();
}
