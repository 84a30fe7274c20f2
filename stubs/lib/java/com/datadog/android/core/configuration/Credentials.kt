// Stand-in for com.datadog.android.core.configuration.Credentials (Datadog SDK v1 API, not served).
package com.datadog.android.core.configuration

data class Credentials(
    val clientToken: String,
    val envName: String,
    val variant: String,
    val rumApplicationId: String?,
    val serviceName: String?
)
