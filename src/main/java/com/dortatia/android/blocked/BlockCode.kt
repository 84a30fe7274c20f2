/*
 * Turns a numeric code from a header or a bundle into an entry; null or zero means no block, and
 * any unknown number falls back to GENERIC.
 */
package com.dortatia.android.blocked

enum class BlockCode(
    val code: Int,
    val displayCode: String
) {
    GENERIC(1, "ZU_GN"),
    SHIELD_SQUARE(3, "ZU_SS"),
    CEQUENCE(4, "ZU_CQ");

    companion object {
        fun fromHeader(headerValue: String?): BlockCode? {
            val integer = headerValue?.toIntOrNull()
            // Non-numeric text such as "abc" becomes GENERIC's code, while null stays null.
            val headerCode = if (integer != null || headerValue == null) {
                integer
            } else {
                GENERIC.code
            }
            return fromCode(headerCode)
        }

        fun fromCode(code: Int?): BlockCode?  {
            return if (code == null || code == 0) {
                null
            } else {
                values().firstOrNull { it.code == code } ?: GENERIC
            }
        }
    }
}
