// Stand-in for com.datadog.android.privacy.TrackingConsent (Datadog SDK v1 API, not served).
package com.datadog.android.privacy

enum class TrackingConsent {
    GRANTED, NOT_GRANTED, PENDING
}
