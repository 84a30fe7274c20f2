/*
 * Full-screen dialog that tells the user they are blocked, shows the block's display code, and
 * offers an email link and a tap-to-copy code box. newInstance puts the code and the tablet flag
 * in the arguments, which onCreate reads back, while the dismiss callback lives only in a field. A
 * page view is logged on each resume, and the callback runs when the view is destroyed.
 */
package com.dortatia.android.blocked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.dortatia.android.R
import com.dortatia.android.util.Clipboard
import com.dortatia.android.util.DisplayUtil
import com.dortatia.android.util.SafetyHelper

import org.sufficientlysecure.htmltextview.HtmlTextView

class BlockedErrorDialogFragment : DialogFragment() {
    private lateinit var blockCode: BlockCode
    private lateinit var emailer: BlockedErrorEmailer
    private lateinit var analytics: BlockedAnalytics
    private var isTablet: Boolean = false
    private var dismissDelegate: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When restored from saved state the fragment dismisses itself and returns before the
        // lateinit fields are set; the callback from newInstance is not part of saved state.
        if (savedInstanceState != null) {
            dismiss()
            return
        }

        emailer = BlockedErrorEmailer.create(this)
        analytics = BlockedAnalytics.create()

        isTablet = arguments?.getBoolean(KEY_IS_TABLET) ?: false
        // getInt gives 0 for a missing key and null when there are no arguments; fromCode maps
        // both to null, so the code falls back to GENERIC.
        blockCode = BlockCode.fromCode(arguments?.getInt(KEY_BLOCK_CODE))
            ?: BlockCode.GENERIC

        setStyle(STYLE_NO_TITLE, R.style.Theme_Dortatia_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.blocked_error_fragment, container, false)

        // Fixed width on tablets, full width otherwise
        val dialogWidth = if (isTablet) { DisplayUtil.convertDpToPx(400) } else { WindowManager.LayoutParams.MATCH_PARENT }
        // The width is set on the existing layout params; if the view or its params are absent,
        // nothing changes.
        view.findViewById<View>(R.id.blocked_error_dialog)?.apply {
           layoutParams = layoutParams?.apply {
             width = dialogWidth
           }
        }

        val titleString = resources.getText(R.string.blocked_user_title)
        val bodyString = resources.getText(R.string.blocked_user_body)
        val emailLabelString = resources.getText(R.string.blocked_user_email_label)
        val emailString = emailer.address

        val title = "<span class='zu_header_xxl' style='color: #87189D'>$titleString</span>"
        val body = "<span class='zu_description_md' style='color: #000000'>$bodyString</span>"
        val emailLabel = "<span class='zu_header_md' style='color: #000000'>$emailLabelString</span>"
        val email = "<span class='zu_description_md zu_underline' style='color: #1667D9'>$emailString</span>"

        // Pairs each view id with its markup; ids not found in the layout are skipped.
        listOf(
            R.id.blocked_error_title to title,
            R.id.blocked_error_body to body,
            R.id.blocked_error_email_label to emailLabel,
            R.id.blocked_error_email to email
        ).forEach { (id, text) ->
            view.findViewById<HtmlTextView>(id)?.setHtmlFromString(text)
        }

        // Logs the click before opening the mail app; both steps run inside SafetyHelper.tryCatch.
        view.findViewById<TextView>(R.id.blocked_error_email)?.setOnClickListener {
            SafetyHelper.tryCatch {
                analytics.logClickedEmail(blockCode)
                emailer.openEmail(blockCode)
            }
        }

        view.findViewById<TextView>(R.id.blocked_error_code)?.apply {
            text = blockCode.displayCode
        }

        view.findViewById<View>(R.id.blocked_error_code_container)?.apply {
            setOnClickListener {
                // The copied text is a template string formatted with the display code, not the
                // bare code.
                val message = resources.getString(R.string.blocked_user_copied_code_template, blockCode.displayCode)
                copyToClipboard(message)
                analytics.logCopiedCode(blockCode)
            }
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog logs the page view again.
        analytics.logPageView(blockCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the owner know the dialog is gone; BlockedCoordinator clears its weak reference
        // here so it can show a later dialog.
        dismissDelegate?.invoke()
    }

    private fun copyToClipboard(text: String) {
        SafetyHelper.tryCatch {
            // Copying needs an attached activity; without one nothing is copied.
            activity?.let { activity ->
                Clipboard(activity).copyText(
                    text,
                    resources.getString(R.string.blocked_user_copied_code_toast),
                    true
                )
            }
        }
    }

    companion object {
        private const val KEY_BLOCK_CODE: String = "BundleKey.BLOCK_CODE"
        private const val KEY_IS_TABLET: String = "BundleKey.IS_TABLET"

        /**
         * Only the code's integer goes into the bundle, and onCreate converts it back with
         * fromCode.
         */
        fun newInstance(code: BlockCode, isTablet: Boolean, delegate: (() -> Unit)? = null): BlockedErrorDialogFragment {
            return BlockedErrorDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_BLOCK_CODE, code.code)
                    putBoolean(KEY_IS_TABLET, isTablet)
                }
                dismissDelegate = delegate
            }
        }
    }
}
