// Stand-in for com.datadog.android.log.Logger (Datadog SDK v1 API, not served). Logs go to Logcat under the
// logger's name, with their attributes, when Datadog is initialised with logs enabled and consent is not
// refused; the sample rate (percent) decides which share of them is kept.
package com.datadog.android.log

import android.util.Log
import com.datadog.android.Datadog
import kotlin.random.Random

class Logger internal constructor(private val name: String, private val sampleRate: Float) {

    fun i(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) =
        log(Log.INFO, message, throwable, attributes)

    fun w(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) =
        log(Log.WARN, message, throwable, attributes)

    fun e(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) =
        log(Log.ERROR, message, throwable, attributes)

    fun wtf(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) =
        log(Log.ASSERT, message, throwable, attributes)

    private fun log(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        if (!Datadog.logsEnabled() || Random.nextFloat() * 100f >= sampleRate) {
            return
        }
        val text = if (attributes.isEmpty()) message else "$message $attributes"
        Log.println(priority, name, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }

    class Builder {
        private var name = "Datadog"
        private var sampleRate = 100f

        fun setLoggerName(name: String): Builder = apply { this.name = name }

        fun setSampleRate(sampleRate: Float): Builder = apply { this.sampleRate = sampleRate }

        /** Logs are not bundled with traces: the stand-in makes none. */
        fun setBundleWithTraceEnabled(enabled: Boolean): Builder = this

        fun build(): Logger = Logger(name, sampleRate)
    }
}
