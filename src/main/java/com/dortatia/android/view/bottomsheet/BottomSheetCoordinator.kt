package com.dortatia.android.view.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortatia.android.util.ActivityHelper
import com.dortatia.android.util.DeviceHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows one view at a time in a bottom sheet, or in a centred dialog on tablets, and dismisses it.
 * The view is built by the provider when the sheet creates its content, with the activity as its
 * context.
 */
class BottomSheetCoordinator(
    private val activity: Activity,
    private val fragmentManager: FragmentManager,
    private val tablet: Boolean
) {
    private var sheet: SheetFragment? = null

    /**
     * A sheet this coordinator still shows is dismissed first. onDismissListener runs whenever the
     * sheet goes away, by the user or through [dismiss].
     */
    fun show(
        sheetViewProvider: (context: Context, container: ViewGroup?) -> View,
        onDismissListener: (() -> Unit)? = null
    ): DialogFragment {
        dismiss()
        val fragment = SheetFragment()
        fragment.tablet = tablet
        fragment.sheetViewProvider = { container -> sheetViewProvider(activity, container) }
        fragment.onDismissListener = onDismissListener
        sheet = fragment
        fragment.show(fragmentManager, TAG)
        return fragment
    }

    fun dismiss() {
        sheet?.dismissAllowingStateLoss()
        sheet = null
    }

    class SheetFragment : BottomSheetDialogFragment() {
        internal var tablet = false
        internal var sheetViewProvider: ((ViewGroup?) -> View)? = null
        internal var onDismissListener: (() -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A sheet restored by the FragmentManager after recreation has lost its provider.
            if (sheetViewProvider == null) dismissAllowingStateLoss()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            if (tablet) AppCompatDialog(requireContext(), theme) else super.onCreateDialog(savedInstanceState)

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            sheetViewProvider?.invoke(container)

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            onDismissListener?.invoke()
        }
    }

    companion object {
        const val TAG = "BottomSheetCoordinator"

        /**
         * A coordinator on the main activity and its fragment manager.
         */
        @JvmStatic
        fun createDefault(): BottomSheetCoordinator {
            val activity = ActivityHelper.I.mainActivity
            return BottomSheetCoordinator(activity, activity.supportFragmentManager, DeviceHelper.INSTANCE.isTablet())
        }
    }
}
