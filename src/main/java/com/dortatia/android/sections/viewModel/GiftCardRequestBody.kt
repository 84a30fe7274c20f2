/*
 * Request body that carries a single gift card coupon code.
 */
package com.dortatia.android.sections.viewModel

data class GiftCardRequestBody(val couponCode: String)
