/*
 * Bundles the modal content with the listener and navigation URI that a dialog fragment is built
 * from.
 */
package com.dortatia.android.ageGate.model

import android.net.Uri
import com.dortatia.android.ageGate.AgeVerificationDialogPresenter

class AgeVerificationViewModel(
		val dataModel: AgeVerificationModal,
		val dialogListener: AgeVerificationDialogPresenter.AgeGateDialogListener,
		val navigationUri: Uri
)
