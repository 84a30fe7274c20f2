/*
 * Shows the navigation section as a centred dialog sized to three quarters of the display in each
 * dimension. Like the bottom-sheet variant, it hands header, section, back, source-page and
 * dismissal handling to a SectionsNavigationDialogsCommon instance. The dialog drops its title and
 * ignores taps outside it. It acts as its own key listener, turning a back key-down into a call to
 * the helper. The size is applied again on every resume.
 */
package com.dortatia.android.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortatia.android.R
import com.dortatia.android.fragment.listener.CloseBuyNowDialogListener
import com.dortatia.android.fragment.listener.UpdateDialogHeaderListener
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.view.DialogHeaderView
import kotlin.math.roundToInt

class SectionsNavigationDialogFragment : DialogFragment(), UpdateDialogHeaderListener,
    CloseBuyNowDialogListener, DialogInterface.OnKeyListener {

    companion object {
        val TAG: String = SectionsNavigationDialogFragment::class.java.simpleName
    }

    private val common: SectionsNavigationDialogsCommon = SectionsNavigationDialogsCommon(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_section_navigation_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // All three setup calls share one tryCatch, so if requestFeature throws, the outside-touch
        // and key-listener settings after it are skipped.
        return super.onCreateDialog(savedInstanceState).apply {
            SafetyHelper.tryCatch({
                window?.requestFeature(Window.FEATURE_NO_TITLE)
                setCanceledOnTouchOutside(false)
                setOnKeyListener(this@SectionsNavigationDialogFragment)
            })
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
        common.saveSourcePageUriForAnalytics(manager)
    }

    /**
     * The dialog window exists by onResume; for example, a 1080x1920 display gives a 810x1440
     * window.
     */
    override fun onResume() {
        super.onResume()
        SafetyHelper.tryCatch({
            val outMetrics = activity?.resources?.displayMetrics
            val window = dialog?.window
            if (outMetrics != null && window != null) {
                val width = (outMetrics.widthPixels * 0.75).roundToInt()
                val height = (outMetrics.heightPixels * 0.75).roundToInt()
                window.setLayout(width, height)
            }
        })
    }

    override fun updateHeader(title: String?, pageName: String?) {
        common.updateHeader(title, pageName)
    }

    override fun closeBuyNowDialog() {
        dismiss()
    }

    /**
     * Only the ACTION_DOWN of the back key is forwarded and consumed, which stops the default
     * cancel. The matching ACTION_UP and all other keys return false. If the helper throws, result
     * stays false, so the default back handling applies.
     */
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent): Boolean {
        var result = false
        SafetyHelper.tryCatch({
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    common.onBackPressedClicked(fromChrome = true)
                    result = true
                }
            }
        })
        return result
    }

    /**
     * Both ids come from fragment_section_navigation_dialog, inflated in onCreateView.
     */
    private fun initViews(parentView: View) {
        val dialogHeader: DialogHeaderView = parentView.findViewById(R.id.header_view)
        val dialogContent: FrameLayout = parentView.findViewById(R.id.navigation_dialog_content)
        common.initViews(dialogHeader, dialogContent)
    }

    fun setSection(sectionFragment: SectionsFragment, tag: String) {
        common.setSection(sectionFragment, tag)
    }

    /**
     * The helper runs after the framework's own dismissal handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        common.onDismiss()
    }
}
