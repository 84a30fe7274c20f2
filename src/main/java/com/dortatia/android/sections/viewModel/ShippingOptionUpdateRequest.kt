/*
 * Serialised to JSON as the body of the PATCH that changes the shipping method.
 */
package com.dortatia.android.sections.viewModel

data class ShippingOptionUpdateRequest(
    val shippingMethodId: Int
)
