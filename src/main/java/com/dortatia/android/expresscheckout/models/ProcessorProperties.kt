package com.dortatia.android.expresscheckout.models

/**
 * ProcessorProperties for a NonceSendRequest
 */
internal data class ProcessorProperties (
    val nonce: String,
    val billingAddress: Any? = null,
    val shippingAddress: Any? = null,
    val username: String?,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val clientMetadataId: String? = null,
    val payerId: String? = null,
    val creditFinancing: Any? = null
)
