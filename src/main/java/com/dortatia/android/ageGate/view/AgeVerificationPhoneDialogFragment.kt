package com.dortatia.android.ageGate.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortatia.android.R
import com.dortatia.android.ageGate.model.AgeVerificationViewModel
import com.dortatia.android.util.ActivityHelper
import com.dortatia.android.util.SafetyHelper

class AgeVerificationPhoneDialogFragment : BottomSheetDialogFragment() {

  /**
   * Set only by newInstance and not kept in the arguments. A fragment recreated by the system
   * has it unset, so it closes itself in onViewCreated, as the tablet dialog does.
   */
  private lateinit var ageVerificationViewModel: AgeVerificationViewModel
  private var ageVerificationDialogView: AgeVerificationDialogView? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View =
    inflater.inflate(R.layout.age_gate_modal_phone, container, false)

  /**
   * Since back press and outside touch cannot close the sheet, only the cancel and confirm buttons
   * do. This fragment passes no dismiss icon.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
    bottomSheetDialog.setCancelable(false) //No cancel on back press
    bottomSheetDialog.setCanceledOnTouchOutside(false) //No cancel on outside touch
    return bottomSheetDialog
  }

  /** Asks the product screen to show the modal again once it is recreated. */
  override fun onSaveInstanceState(outState: Bundle) {
    SafetyHelper.tryCatch {
      ActivityHelper.I.mainActivity?.retainedFragment?.ageGateModalCache?.setShowPreviousOrientationModal(true)
    }
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (savedInstanceState != null) {
      dismiss()
      return
    }
    SafetyHelper.tryCatch {
      ageVerificationDialogView = AgeVerificationDialogView()

      ageVerificationDialogView?.configureViews(
          title = view.findViewById(R.id.age_gate_modal_phone_title),
          msg = view.findViewById(R.id.age_gate_modal_phone_msg),
          cancelButton = view.findViewById(R.id.age_gate_modal_phone_cancel_button),
          confirmButton = view.findViewById(R.id.age_gate_modal_phone_confirm_button),
          dismissIcon = null,
          ageVerificationViewModel = this.ageVerificationViewModel,
          dialog = this
      )
    }
  }

  companion object {
    const val AGE_GATE_PHONE_MODAL_TAG = "AgeGatePhoneModal"

    fun newInstance(ageVerificationViewModel: AgeVerificationViewModel) =
      AgeVerificationPhoneDialogFragment().apply {
        // The arguments bundle stays empty, so it carries nothing across recreation.
        setArguments(Bundle())
        this.ageVerificationViewModel = ageVerificationViewModel
      }

  }
}
