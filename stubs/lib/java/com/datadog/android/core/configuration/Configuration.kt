// Stand-in for com.datadog.android.core.configuration.Configuration (Datadog SDK v1 API, not served). Only
// whether logs are enabled matters to the stand-in; traces, crash reports and RUM are not rebuilt.
package com.datadog.android.core.configuration

import com.datadog.android.rum.tracking.FragmentViewTrackingStrategy

class Configuration internal constructor(val logsEnabled: Boolean) {

    class Builder(
        private val logsEnabled: Boolean,
        tracesEnabled: Boolean,
        crashReportsEnabled: Boolean,
        rumEnabled: Boolean
    ) {
        fun useViewTrackingStrategy(strategy: FragmentViewTrackingStrategy): Builder = this

        fun trackInteractions(): Builder = this

        fun sampleRumSessions(samplingRate: Float): Builder = this

        fun build(): Configuration = Configuration(logsEnabled)
    }
}
