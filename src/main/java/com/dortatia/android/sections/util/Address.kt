/*
 * Immutable postal address with a contact name; second street line, region fields, postal code and
 * telephone may be null.
 */
package com.dortatia.android.sections.util

data class Address(
    val firstName: String,
    val lastName: String,
    val street_1: String,
    val street_2: String?,
    val city: String,
    val region: String?,
    val regionCode: String?,
    val country: String,
    val postalCode: String?,
    val telephone: String?,
)
