/*
 * Shows the age-verification dialog. The presenter wraps the modal data, listener and navigation
 * URI in an AgeVerificationViewModel, then shows a phone or tablet DialogFragment through the
 * given FragmentManager. The whole step runs inside SafetyHelper.tryCatch. The companion factory
 * takes the layout choice from DeviceHelper, while the constructor lets callers pass it directly.
 */
package com.dortatia.android.ageGate

import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortatia.android.ageGate.model.AgeVerificationModal
import com.dortatia.android.ageGate.model.AgeVerificationViewModel
import com.dortatia.android.ageGate.view.AgeVerificationPhoneDialogFragment
import com.dortatia.android.ageGate.view.AgeVerificationTabletDialogFragment
import com.dortatia.android.util.DeviceHelper
import com.dortatia.android.util.SafetyHelper

class AgeVerificationDialogPresenter
constructor(val model: AgeVerificationModal,
            val navUri: Uri,
            val fragmentManager: FragmentManager,
            val dialogListener: AgeGateDialogListener,
            val isPhone: Boolean) {
	// Callbacks carried by the view model into the dialog. Confirmation passes nothing, and
	// dismissal passes a URI.
	interface AgeGateDialogListener {
		fun onLegalAgeDialogConfirmed()
		fun onLegalAgeDialogDismissed(analyticsUri: Uri)
	}

	fun showAlert() {
		SafetyHelper.tryCatch {
			val viewModel = AgeVerificationViewModel(model, dialogListener, navUri)
			// Each layout has its own tag, so the phone and tablet dialogs are registered in the
			// FragmentManager under different names.
			val (dlgFrag: DialogFragment, tag: String) = if (isPhone) {
				AgeVerificationPhoneDialogFragment.newInstance(viewModel) to "AgeGatePhoneModal"
			} else {
				AgeVerificationTabletDialogFragment.newInstance(viewModel) to "AgeGateTabletModal"
			}

			dlgFrag.show(fragmentManager, tag)
		}
	}

	companion object {
		/** Create a presenter that will decide whether to show a phone or tablet layout. */
		fun createPresenter(model: AgeVerificationModal,
		                    navUri: Uri,
		                    fragmentManager: FragmentManager,
		                    dialogListener: AgeGateDialogListener): AgeVerificationDialogPresenter =
				AgeVerificationDialogPresenter(model, navUri, fragmentManager, dialogListener, DeviceHelper.INSTANCE.isPhone())
	}
}
