/*
 * Maps lowercase field names such as "postcode" or "street2" to address form fields. create
 * matches exactly and case-sensitively, and returns null for any other string, including
 * "country", which has no entry.
 */
package com.dortatia.android.sections

enum class AddressErrorFieldModel {
    FIRST_NAME,
    LAST_NAME,
    STREET,
    STREET_2,
    CITY,
    REGION,
    POST_CODE,
    TELEPHONE;

    companion object {
        fun create(value: String) =
            when (value) {
                "firstname" -> FIRST_NAME
                "lastname" -> LAST_NAME
                "street" -> STREET
                "street2" -> STREET_2
                "city" -> CITY
                "region" -> REGION
                "postcode" -> POST_CODE
                "telephone" -> TELEPHONE
                else -> null
            }

    }
}
