package com.dortatia.android.util

import android.util.Log
import com.datadog.android.log.Logger
import kotlin.jvm.JvmStatic

/** A simple logger wrapper over the Datadog {@link Logger}, optionally mirrored to {@link Log}. */
class ZuLog {
  companion object {
    // Used to enable logging to Logcat
    private const val isDebugBuild = false

    private val TAG = ZuLog::class.java.simpleName

    /**
     * Returns a new mutable map on each call, which the error overload with attributes relies on
     * to merge extra entries. A null tag gives an empty map, so no "tag" attribute is sent.
     */
    fun makeTagMap(tag: String?): HashMap<String, Any> {
      tag ?: return hashMapOf()
      return hashMapOf("tag" to tag)
    }

    /**
     * Evaluated once, on first access. If Datadog is not initialized or the logging toggle is off
     * at that moment, this stays null for the rest of the process, even if either changes later.
     */
    private val loggerInitialized: Logger? by lazy {
      val datadogEnabled = DatadogHelper.isInitialized &&
        FeatureToggleHelper.isDatadogLoggingEnabled()
      if (datadogEnabled) {
        // The sample rate is read from preferences only once. Later changes to the stored rate do
        // not reach the built logger.
        val sampleRatesDatadogLogging = DortatiaPreferences.getInstance().datadogLoggingSampleRate.toFloat()
        Log.v(TAG, "sampleRatesDatadogLogging = $sampleRatesDatadogLogging")

        return@lazy Logger.Builder()
          .setLoggerName("zulog")
          .setSampleRate(sampleRatesDatadogLogging)
          .setBundleWithTraceEnabled(true)
          .build()
      }

      return@lazy null
    }

    /**
     * The SDK toggle is checked on every call, so it can switch Datadog output off at runtime. It
     * cannot switch it on when the lazy value is null.
     */
    val logger: Logger?
      get() =
        if (loggerInitialized != null && FeatureToggleHelper.isDatadogSdkEnabled()) {
          loggerInitialized
        } else {
          null
        }

    /**
     * Send an {@link Log#INFO} log message {@param msg} optionally identified by {@param tag}.
     */
    @JvmStatic
    fun i(tag: String?, msg: String) {
      if (isDebugBuild) {
        Log.i(tag, msg)
      }
      logger?.i(msg, attributes = makeTagMap(tag))
    }

    /**
     * Send an {@link Log#INFO} log with message {@param msg} and stacktrace {@param tr},
     * optionally identified by {@param tag}.
     */
    @JvmStatic
    fun i(tag: String?, msg: String, tr: Throwable) {
      if (isDebugBuild) {
        Log.i(tag, msg, tr)
      }
      logger?.i(msg, throwable = tr, attributes = makeTagMap(tag))
    }

    /**
     * Send an {@link Log#WARN} log message {@param msg} optionally identified by {@param tag}.
     */
    @JvmStatic
    fun w(tag: String?, msg: String) {
      if (isDebugBuild) {
        Log.w(tag, msg)
      }
      logger?.w(msg, attributes = makeTagMap(tag))
    }

    /**
     * Send an {@link Log#WARN} log with message {@param msg} and stacktrace {@param tr},
     * optionally identified by {@param tag}.
     */
    @JvmStatic
    fun w(tag: String?, msg: String, tr: Throwable) {
      if (isDebugBuild) {
        Log.w(tag, msg, tr)
      }
      logger?.w(msg, throwable = tr, attributes = makeTagMap(tag))
    }

    /**
     * Send an {@link Log#WARN} log with stacktrace {@param tr} optionally identified by
     * {@param tag}.
     */
    @JvmStatic
    fun w(tag: String?, tr: Throwable) {
      if (isDebugBuild) {
        Log.w(tag, tr)
      }
      // A throwable without a message is sent with an empty message string.
      logger?.w(tr.message ?: "", throwable = tr, attributes = makeTagMap(tag))
    }

    /**
     * Send an {@link Log#ERROR} log message {@param msg} with {@param attributeMap} optionally identified by {@param tag}.
     */
    @JvmStatic
    fun e(tag: String?, msg: String, attributeMap: Map<String, Any>) {
      if (isDebugBuild) {
        Log.e(tag, msg)
      }
      val mapWithZuTag = makeTagMap(tag)
      // Extra attributes are added after the tag, so a "tag" key in attributeMap replaces the tag
      // argument.
      mapWithZuTag.putAll(attributeMap)
      logger?.e(msg, attributes = mapWithZuTag)
    }

    /**
     * Send an {@link Log#ERROR} log message {@param msg} optionally identified by {@param tag}.
     */
    @JvmStatic
    fun e(tag: String?, msg: String) {
      if (isDebugBuild) {
        Log.e(tag, msg)
      }
      logger?.e(msg, attributes = makeTagMap(tag))
    }

    /**
     * Send an {@link Log#ERROR} log with stacktrace {@param tr} optionally identified by
     * {@param tag}.
     */
    @JvmStatic
    fun e(tag: String?, tr: Throwable) {
      if (isDebugBuild) {
        Log.e(tag, tr.message, tr)
      }
      logger?.e(tr.message ?: "", throwable = tr, attributes = makeTagMap(tag))
    }

    /**
     * Send an {@link Log#ERROR} log with message {@param msg} and stacktrace {@param tr},
     * optionally identified by {@param tag}.
     */
    @JvmStatic
    fun e(tag: String?, msg: String, tr: Throwable) {
      if (isDebugBuild) {
        Log.e(tag, msg, tr)
      }
      logger?.e(msg, throwable = tr, attributes = makeTagMap(tag))
    }

    /**
     * Send an {@link Log#ASSERT} log message {@param msg} optionally identified by {@param tag}.
     */
    @JvmStatic
    fun wtf(tag: String?, msg: String) {
      if (isDebugBuild) {
        Log.wtf(tag, msg)
      }
      logger?.wtf(msg, attributes = makeTagMap(tag))
    }

    /**
     * Send an {@link Log#ASSERT} log with stacktrace {@param tr} optionally identified by
     * {@param tag}.
     */
    @JvmStatic
    fun wtf(tag: String?, tr: Throwable) {
      if (isDebugBuild) {
        Log.wtf(tag, tr.message, tr)
      }
      logger?.wtf(tr.message ?: "", throwable = tr, attributes = makeTagMap(tag))
    }

    /**
     * Send an {@link Log#ASSERT} log with message {@param msg} and stacktrace {@param tr},
     * optionally identified by {@param tag}.
     */
    @JvmStatic
    fun wtf(tag: String?, msg: String, tr: Throwable) {
      if (isDebugBuild) {
        Log.wtf(tag, msg, tr)
      }
      logger?.wtf(msg, throwable = tr, attributes = makeTagMap(tag))
    }

    /**
     * Send an {@link Log#DEBUG} log message {@param msg} optionally identified by {@param tag}.
     */
    @JvmStatic
    fun d(tag: String?, msg: String) {
      if (isDebugBuild) {
        Log.d(tag, msg)
      }

      // Note: Do not use debug level with Datadog
    }

    /**
     * Send an {@link Log#DEBUG} log with message {@param msg} and stacktrace {@param tr},
     * optionally identified by {@param tag}.
     */
    @JvmStatic
    fun d(tag: String?, msg: String, tr: Throwable) {
      if (isDebugBuild) {
        Log.d(tag, msg, tr)
      }

      // Note: Do not use debug level with Datadog
    }

    /**
     * Send an {@link Log#DEBUG} log message {@param msg} optionally identified by {@param tag}.
     * {@param attributeMap} is not sent anywhere.
     */
    @JvmStatic
    fun d(tag: String?, msg: String, attributeMap: Map<String, Any>) {
      if (isDebugBuild) {
        Log.d(tag, msg)
      }

      // Note: Do not use debug level with Datadog
    }

    /**
     * Send an {@link Log#VERBOSE} log message {@param msg} optionally identified by {@param tag}.
     */
    @JvmStatic
    fun v(tag: String?, msg: String) {
      if (isDebugBuild) {
        Log.v(tag, msg)
      }
      // Note: Do not use verbose level with Datadog
    }

    /**
     * Send an {@link Log#VERBOSE} log with message {@param msg} and stacktrace {@param tr},
     * optionally identified by {@param tag}.
     */
    @JvmStatic
    fun v(tag: String?, msg: String, tr: Throwable) {
      if (isDebugBuild) {
        Log.v(tag, msg, tr)
      }
      // Note: Do not use verbose level with Datadog
    }
  }
}
