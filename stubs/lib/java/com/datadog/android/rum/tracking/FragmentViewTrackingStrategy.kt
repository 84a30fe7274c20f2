// Stand-in for com.datadog.android.rum.tracking.FragmentViewTrackingStrategy (Datadog SDK v1 API, not served).
// RUM view tracking is not rebuilt.
package com.datadog.android.rum.tracking

class FragmentViewTrackingStrategy(val trackArguments: Boolean)
