/*
 * Sets up the Datadog SDK at app start and adjusts it afterwards, all behind a feature toggle.
 * onApplicationCreate must run first: it builds the configuration, initializes the SDK with
 * consent pending and registers a global RUM monitor. The other public methods check both the
 * toggle and Datadog.isInitialized and return silently otherwise, so calls made earlier, or with
 * the toggle off, do nothing. All state lives inside the SDK itself.
 */
package com.dortatia.android.util

import android.content.Context
import com.datadog.android.Datadog
import com.datadog.android.DatadogInterceptor
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.tracking.FragmentViewTrackingStrategy
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

object DatadogHelper {

    private const val DEBUG_RUM_SAMPLING_RATE = 100F
    private val TAG: String = DatadogHelper::class.java.simpleName

    val isInitialized: Boolean
        get() = Datadog.isInitialized()

    @JvmStatic
    fun onApplicationCreate(context: Context) {
        // With the toggle off the SDK is never initialized, so isInitialized stays false and the
        // later guards skip their work too.
        if (!FeatureToggleHelper.isDatadogSdkEnabled()) {
            return
        }

        // Logs follow their own toggle, while traces, crash reports and RUM are always enabled;
        // the session sample rate is read from preferences on each call.
        val configuration = Configuration.Builder(
            logsEnabled = FeatureToggleHelper.isDatadogLoggingEnabled(),
            tracesEnabled = true,
            crashReportsEnabled = true,
            rumEnabled = true
        )
            .useViewTrackingStrategy(FragmentViewTrackingStrategy(true))
            .trackInteractions()
            .sampleRumSessions(getRumSamplingRate())
            .build()
        val credentials = Credentials(
            clientToken = "YOUR_DATADOG_CLIENT_TOKEN",
            envName = "prod",
            variant = "",
            rumApplicationId = "YOUR_DATADOG_RUM_APPLICATION_ID",
            serviceName = "store_android"
        )

        // Tracking consent starts as PENDING and stays that way until setTrackingConsentGranted
        // resolves it.
        Datadog.initialize(
            context = context,
            credentials = credentials,
            configuration = configuration,
            trackingConsent = TrackingConsent.PENDING
        )

        // registerIfAbsent keeps any monitor already registered, so calling this again does not
        // replace it.
        GlobalRum.registerIfAbsent(RumMonitor.Builder().build())

        // The SDK is checked after initialize returns, and a failure is reported through
        // ErrorHelper rather than thrown.
        if (isInitialized) {
            ZuLog.i(TAG, "Application started.")
        } else {
            ErrorHelper.log(ErrorHelper.makeReport("Failed to initialized Datadog.").fillInStackTrace())
        }
    }

    @JvmStatic
    fun initializeAnalyticsVisitorId() {
        if (!FeatureToggleHelper.isDatadogSdkEnabled() || !isInitialized) {
            return
        }

        val visitId = DortatiaPreferences.getInstance().uniqueIdentifier
        // Attaches the stored unique identifier to later RUM events under this attribute key.
        GlobalRum.addAttribute("extra.visitor_id", visitId)
    }

    @JvmStatic
    fun initializeOkHttp(builder: OkHttpClient.Builder) {
        if (!FeatureToggleHelper.isDatadogSdkEnabled() || !isInitialized) {
            return
        }

        val TracedHosts = listOf("shop.example", "cdn.example")
        // The interceptor traces requests only to the listed hosts.
        builder.addInterceptor(DatadogInterceptor(TracedHosts))
    }

    @JvmStatic
    fun setTrackingConsentGranted(granted: Boolean) {
        if (!FeatureToggleHelper.isDatadogSdkEnabled() || !isInitialized) {
            return
        }

        Datadog.setTrackingConsent(if (granted) {
            TrackingConsent.GRANTED
        } else {
            TrackingConsent.NOT_GRANTED
        })
    }

    private fun getRumSamplingRate() : Float {
        return DortatiaPreferences.getInstance().datadogRumSessionSampleRate
    }
}
