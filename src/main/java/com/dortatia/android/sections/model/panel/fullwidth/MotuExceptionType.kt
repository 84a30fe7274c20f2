/*
 * Maps error code strings onto four card-entry error categories: one each for card number, expiry
 * date and CVV, plus a General catch-all.
 */
package com.dortatia.android.sections.model.panel.fullwidth

enum class MotuExceptionType {
    CardCode,
    Expiration,
    Cvv,
    General;

    companion object {
        /**
         * Matching is exact and case-sensitive, and any code not listed falls back to General, so
         * this never returns null.
         */
        fun typeByCode(code: String) : MotuExceptionType {
            return when (code) {
                "blackhawk.cc.invalid" -> CardCode
                "blackhawk.expmonth.invalid",
                "blackhawk.expyear.invalid" -> Expiration
                "blackhawk.cvv.invalid" -> Cvv
                "blackhawk.general.exception",
                "blackhawk.api.exception",
                "blackhawk.balance.invalid" -> General
                else -> General
            }
        }
    }
}
