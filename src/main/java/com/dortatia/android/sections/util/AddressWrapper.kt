/*
 * Pairs an address with an option identifier string.
 */
package com.dortatia.android.sections.util

data class AddressWrapper(
        val address: Address,
        val optionId: String
)
