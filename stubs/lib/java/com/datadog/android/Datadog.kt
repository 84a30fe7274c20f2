// Stand-in for com.datadog.android.Datadog, the v1 API of the Datadog SDK (only the v2 modules are served, with
// another API). Datadog's service is not rebuilt: initialising records the configuration and tracking consent,
// and the stand-in logger and interceptor write to Logcat instead of sending anything.
package com.datadog.android

import android.content.Context
import android.util.Log
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent

object Datadog {
    private const val TAG = "Datadog"

    @Volatile
    private var configuration: Configuration? = null

    @Volatile
    private var trackingConsent = TrackingConsent.PENDING

    fun isInitialized(): Boolean = configuration != null

    fun initialize(
        context: Context,
        credentials: Credentials,
        configuration: Configuration,
        trackingConsent: TrackingConsent
    ) {
        this.trackingConsent = trackingConsent
        this.configuration = configuration
        Log.i(TAG, "initialized for ${credentials.serviceName} (${credentials.envName}), consent $trackingConsent")
    }

    fun setTrackingConsent(consent: TrackingConsent) {
        trackingConsent = consent
        Log.i(TAG, "tracking consent $consent")
    }

    /** Whether data may be written out at all: initialised, and consent not refused. */
    internal fun mayRecord(): Boolean = isInitialized() && trackingConsent != TrackingConsent.NOT_GRANTED

    internal fun logsEnabled(): Boolean = mayRecord() && configuration?.logsEnabled == true
}
