/*
 * Drives navigation inside a dialog whose pages are SectionsFragment instances stacked in the
 * dialog's child fragment manager. initViews must run first because it binds the header and
 * content container and routes the header's close button into the same back handling. setSection
 * pushes a page, and updateHeader records the page name. The recorded name and the back-stack
 * depth then decide both the header icon and whether back pops a page or dismisses the dialog.
 * Dismissing through back logs a cancel event, but only if saveSourcePageUriForAnalytics saved a
 * source page earlier.
 */
package com.dortatia.android.fragment

import android.net.Uri
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dortatia.android.activity.MainActivity
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.view.ButtonIcon
import com.dortatia.android.view.DialogHeaderView

internal class SectionsNavigationDialogsCommon(val dialogFragment: DialogFragment) {

    // page name of the currently shown section
    private var currentPageName: String? = null
    /**
     * Last fragment passed to setSection; logDialogCancelled falls back to it when the content
     * container holds no SectionsFragment.
     */
    private var currentSection: SectionsFragment? = null
    /**
     * Set only by saveSourcePageUriForAnalytics and read only when logging a cancel.
     */
    private lateinit var sourcePageUri: Uri

    private lateinit var dialogHeader: DialogHeaderView

    private lateinit var dialogContentLayout: FrameLayout

    internal fun initViews(dialogHeader: DialogHeaderView, dialogContentLayout: FrameLayout) {
        this.dialogHeader = dialogHeader
        this.dialogContentLayout = dialogContentLayout
        setupListeners()
    }

    private fun setupListeners() {
        // The close button pops one page when the stack is deeper than one entry, instead of
        // always dismissing.
        dialogHeader.onCloseButtonClicked {
            onBackPressedClicked(false) // triggered from the dialog header, not from chrome
        }
    }

    internal fun updateHeader(title: String?, pageName: String?) {
        // A null title keeps the current title, but the page name is overwritten even when null.
        title?.let { dialogHeader.setTitle(title) }
        currentPageName = pageName
        updateHeaderButtonIcon()
        updateHeaderBackground()
    }

    private fun updateHeaderButtonIcon() {
        val navigationStackCount = dialogFragment.childFragmentManager.backStackEntryCount
        // For example, depth 2 on any other page shows an arrow, while the confirmation page shows
        // close even at depth 3. This matches onBackPressedClicked, which dismisses in the same
        // cases.
        if (navigationStackCount > 1 && currentPageName != ORDER_CONFIRMATION_PAGE_NAME) dialogHeader.updateButtonIcon(
            ButtonIcon.ARROW
        )
        else dialogHeader.updateButtonIcon(ButtonIcon.CLOSE)
    }

    private fun updateHeaderBackground() {
        dialogHeader.updateBackground()
    }

    internal fun setSection(sectionsFragment: SectionsFragment, tag: String) {
        currentSection = sectionsFragment
        // Each call adds one back-stack entry, so the first page gives depth 1 and the second
        // gives depth 2. commit is asynchronous, so the new depth appears only once the
        // transaction executes.
        dialogFragment.childFragmentManager.beginTransaction().replace(
            dialogContentLayout.id,
            sectionsFragment,
            tag
        )
            .addToBackStack(tag)
            .commit()
    }

    internal fun onBackPressedClicked(fromChrome: Boolean) {
        if (currentPageName != ORDER_CONFIRMATION_PAGE_NAME && dialogFragment.childFragmentManager.backStackEntryCount > 1) {
            dialogFragment.childFragmentManager.popBackStack()
            (dialogFragment.activity as? MainActivity)?.let {
                val rootFragmentOfBackStack =
                    dialogFragment.childFragmentManager.fragments.last()
                it.logAnalyticsBack(rootFragmentOfBackStack, fromChrome)
            }
        } else {
            // Reached at depth 0 or 1, or on the order confirmation page.
            logDialogCancelled()
            dialogFragment.dismiss()
        }
    }

    /**
     * Saves the navigation Uri of the previous fragment in the given manager
     * as the source page Uri for analytics.
     * This method should be called when showing a [SectionsFragment].
     *
     * @param manager [androidx.fragment.app.FragmentManager]
     */
    internal fun saveSourcePageUriForAnalytics(manager: FragmentManager) {
        // lastIndex - 1 is the fragment below the newest one. With fewer than two fragments the
        // index is -1 or -2, so getOrNull gives null and nothing is saved.
        val previousFragment = manager.fragments.getOrNull(manager.fragments.lastIndex - 1)
        if (previousFragment is MainActivity.FragmentUriProvider) {
            sourcePageUri = previousFragment.navigationUri
        }
    }

    private fun logDialogCancelled() {
        (dialogFragment.childFragmentManager.findFragmentById(dialogContentLayout.id) as? SectionsFragment
            ?: currentSection)?.let { section ->
            val flowName = currentPageName ?: section.pageName ?: section.analyticsPageName
            val action = AnalyticsHelper.DLRAction.CLICK
            // A cart_id query parameter marks the buy-now flow.
            val cartId: String? = section.navigationUri.getQueryParameter("cart_id")
            // sourcePageUri is lateinit; without a saved source page the cancel is not logged.
            if (!::sourcePageUri.isInitialized) return@let
            val sourcePage = sourcePageUri
            val trackingData: MutableMap<String, Any> = HashMap(4)
            trackingData["pageViewId"] = section.pageViewId
            if (cartId != null) {
                trackingData["isBuyNow"] = 1
                // The id is wrapped in literal braces, so cart_id=42 is stored as "{42}".
                trackingData["buyNowCartId"] = "{$cartId}"
            } else {
                trackingData["isBuyNow"] = 0
            }
            trackingData["staticType"] = "close_button"
            AnalyticsHelper.logHandledUserActionNoPosition(
                section.navigationUri,
                flowName,
                action,
                sourcePage,
                trackingData,
                null
            )
        }
    }

    // Notifies the fragment shown beneath the dialog that the dialog was dismissed.
    fun onDismiss() {
        val parentFragment =
            dialogFragment.activity?.supportFragmentManager?.fragments?.let {
                // With exactly one fragment this index is -1, so no parent is found.
                it.lastIndex - 1
            }
                .let { lastSecondIndex ->
                    if (lastSecondIndex != -1) {
                        dialogFragment.activity?.supportFragmentManager?.fragments?.get(lastSecondIndex!!)
                    }
                    else null
                }
        if (parentFragment is NavigationDialogDismissListener) {
            parentFragment.onNavigationDialogDismiss()
        }
    }


    companion object {
        /**
         * On this page back always dismisses and the header always shows close.
         */
        const val ORDER_CONFIRMATION_PAGE_NAME: String = "orderConfirmationPage"
    }
}
