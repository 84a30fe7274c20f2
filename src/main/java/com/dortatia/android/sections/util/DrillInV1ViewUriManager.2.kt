package com.dortatia.android.sections.util

/**
 * Private to this file, so no other file can refer to this path.
 */
private const val NEW_PAYMENT_SELECTION_URI = "/view/checkout/payment-profiles"
