package com.dortatia.android.util

/**
 * The payload of a GenericLog: log parameter names to values.
 */
typealias LogModelType = HashMap<String, String>
