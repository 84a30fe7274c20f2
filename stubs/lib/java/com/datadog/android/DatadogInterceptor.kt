// Stand-in for com.datadog.android.DatadogInterceptor (Datadog SDK v1 API, not served). Requests to the traced
// hosts (or their subdomains) are written to Logcat with their status and duration instead of being traced.
package com.datadog.android

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class DatadogInterceptor(private val tracedHosts: List<String>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url().host()
        if (!Datadog.mayRecord() || tracedHosts.none { host == it || host.endsWith(".$it") }) {
            return chain.proceed(request)
        }
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val millis = (System.nanoTime() - start) / 1_000_000
        Log.d(TAG, "${request.method()} ${request.url()} -> ${response.code()} in $millis ms")
        return response
    }

    private companion object {
        const val TAG = "DatadogTrace"
    }
}
