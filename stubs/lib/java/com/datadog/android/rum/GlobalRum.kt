// Stand-in for com.datadog.android.rum.GlobalRum (Datadog SDK v1 API, not served): holds the registered monitor;
// global attributes are written to Logcat.
package com.datadog.android.rum

import android.util.Log
import com.datadog.android.Datadog

object GlobalRum {
    private var monitor: RumMonitor? = null

    @Synchronized
    fun registerIfAbsent(monitor: RumMonitor): Boolean {
        if (this.monitor != null) {
            return false
        }
        this.monitor = monitor
        return true
    }

    fun addAttribute(key: String, value: Any?) {
        if (Datadog.mayRecord()) {
            Log.d("GlobalRum", "attribute $key = $value")
        }
    }
}
