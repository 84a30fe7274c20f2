/*
 * Hosts a navigation section inside a bottom sheet that fills the window height and cannot be
 * swiped away or closed by tapping outside. Almost all behaviour goes to a
 * SectionsNavigationDialogsCommon built around this fragment: header updates, section placement,
 * back handling, recording the source page after showNow, and dismissal. The header view and the
 * content frame from the layout are passed to that helper in onViewCreated. When the dialog shows,
 * the sheet is sized to the window height minus the system bars and kept expanded.
 */
package com.dortatia.android.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortatia.android.R
import com.dortatia.android.fragment.listener.CloseBuyNowDialogListener
import com.dortatia.android.fragment.listener.UpdateDialogHeaderListener
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.view.DialogHeaderView

class SectionsNavigationBottomSheet : BottomSheetDialogFragment(),
    UpdateDialogHeaderListener, CloseBuyNowDialogListener {

    companion object {
        val TAG: String = SectionsNavigationBottomSheet::class.java.simpleName

    }

    /**
     * Built when the fragment is constructed and used by every override below, so it lives as long
     * as the fragment.
     */
    private val common: SectionsNavigationDialogsCommon =
        SectionsNavigationDialogsCommon(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_bottom_sheet_section, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overriding onBackPressed on the dialog sends system back presses to the shared helper
        // instead of the default cancel.
        return object : BottomSheetDialog(requireActivity(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                common.onBackPressedClicked(fromChrome = true)
            }
        }.apply {
            setCanceledOnTouchOutside(false)
            // Runs each time the dialog is shown, once the dialog and its sheet container exist.
            setOnShowListener { di: DialogInterface ->
                di as BottomSheetDialog
                setFullscreen(di)
                setNonHideable(di)
            }
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        // showNow runs its transaction right away, so the fragment is already added when the
        // helper reads the manager.
        super.showNow(manager, tag)
        common.saveSourcePageUriForAnalytics(manager)
    }

    override fun updateHeader(title: String?, pageName: String?) {
        common.updateHeader(title, pageName)
    }

    override fun closeBuyNowDialog() {
        dismiss()
    }

    /**
     * Needs the layout inflated in onCreateView, which holds both ids.
     */
    private fun initViews(parentView: View) {
        val dialogHeader: DialogHeaderView = parentView.findViewById(R.id.header_view)
        val dialogContent: FrameLayout = parentView.findViewById(R.id.bottom_sheet_content)
        common.initViews(dialogHeader, dialogContent)
    }

    fun setSection(sectionsFragment: SectionsFragment, tag: String) {
        common.setSection(sectionsFragment, tag)
    }

    /**
     * Sets the dialog to cover its parent completely.
     */
    private fun setFullscreen(dialog: BottomSheetDialog) {
        // If the sheet container is not found, the dialog keeps its default size.
        val bottomSheet: FrameLayout? =
            dialog.findViewById(com.dortatia.android.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val sheetBehavior = BottomSheetBehavior.from(it)
            val layoutParams: ViewGroup.LayoutParams? = it.layoutParams
            layoutParams?.let {
                layoutParams.height = getWindowHeight()
            }
            // Assigning layoutParams back asks for a new layout pass with the changed height.
            it.layoutParams = layoutParams
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * With peekHeight equal to the full height, the collapsed state looks the same as the expanded
     * one, and isHideable false blocks swiping the sheet out of view.
     */
    private fun setNonHideable(dialog: BottomSheetDialog) {
        with(dialog.behavior) {
            isHideable = false
            peekHeight = getWindowHeight()
        }
    }

    /**
     * On API 30 and up, the top and bottom system-bar insets are subtracted from the window
     * bounds; for example, bounds of 2400 with insets of 100 and 130 give 2170. Older versions
     * subtract only the status bar height from displayMetrics.heightPixels.
     */
    private fun getWindowHeight(): Int {
        // Get the bounds of the current window (screen), represented as a Rect.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets =
                windowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
            windowMetrics.bounds.height() - insets.bottom - insets.top
        } else {
            val displayMetrics = resources.displayMetrics
            displayMetrics.heightPixels - getStatusBarHeight()
        }
    }

    /**
     * Starts from the app's default dimension. It is replaced by the platform status_bar_height
     * only when that resource id is found (id > 0) and the read succeeds inside tryCatch.
     */
    private fun getStatusBarHeight(): Int {
        var result: Int = resources.getDimensionPixelSize(R.dimen.default_status_bar_height)
        val resourceId: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            SafetyHelper.tryCatch({
                result = resources.getDimensionPixelSize(resourceId)
            })
        }
        return result
    }

    /**
     * The helper is told after the framework has finished its own dismissal.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        common.onDismiss()
    }
}
