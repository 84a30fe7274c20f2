package com.dortatia.android.expresscheckout.models

/**
 * request model for sending a payment nonce
 */
internal data class NonceSendRequest(
    val processorProperties: ProcessorProperties,
    val processorId: String
)
