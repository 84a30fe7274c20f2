/*
 * Holds the dialog's content: title and message text, two buttons, and an optional background
 * colour and analytics data.
 */
package com.dortatia.android.ageGate.model

import com.dortatia.android.sections.util.Button

data class AgeVerificationModal(
		val titleSpan: String,
		val messageSpan: String,
		val confirmButton: Button,
		val cancelButton: Button,
		val backgroundColor: String?,
		val analytics: AgeVerificationModal.Analytics?
) {
	data class Analytics(
			val pageName: String,
			val pageUri: String,
			val tags: AgeVerificationModal.Tags
	)

	data class Tags(
			val customerId: String
	)
}
