/*
 * Carries a nullable processor id and status as one request payload.
 */
package com.dortatia.android.sections.viewModel

data class AppliedCodeRequestBody(
        val processorId: String?,
        val processorStatus: String?)
