// Stand-in for com.datadog.android.rum.RumMonitor (Datadog SDK v1 API, not served). Real user monitoring is not
// rebuilt; the monitor only marks that one is registered.
package com.datadog.android.rum

class RumMonitor internal constructor() {
    class Builder {
        fun build(): RumMonitor = RumMonitor()
    }
}
