/*
 * Records analytics for a dropdown. It logs a click from the current page toward the dropdown
 * page, a page view for the dropdown modal, and a delivery speed change, which logs a click and
 * then an automatic return to the current page. All four lateinit fields must be set before any
 * logging call, or Kotlin throws UninitializedPropertyAccessException. The uri returned for the
 * dropdown click is kept, and the modal page view is logged against it.
 */
package com.dortatia.android.sections

import android.net.Uri

import com.dortatia.android.util.AnalyticsHelper

class DropdownV1Analytics {
    /**
     * Stays null until logDropDownClickedUserAction runs, and while it is null
     * logDropdownModalPageView logs nothing.
     */
    private var dropdownSelectionNavUri: Uri? = null

    lateinit var currentPageUri: Uri
    lateinit var currentPageName: String
    lateinit var dropdownPageUri: Uri
    lateinit var dropdownPageName: String

    fun logDropDownClickedUserAction(tags: Map<String, Any>?) {
        dropdownSelectionNavUri = AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            currentPageName,
            AnalyticsHelper.DLRAction.CLICK,
            dropdownPageUri,
            tags,
            null)
    }

    fun logDropdownModalPageView() {
        dropdownSelectionNavUri?.let {
            AnalyticsHelper.logPageView(it, dropdownPageName)
        }
    }

    fun logPageView() {
        AnalyticsHelper.logPageView(currentPageUri, currentPageName)
    }

    /**
     * Returns the uri from the AUTO action back to currentPageUri, not the uri from the click
     * logged first.
     */
    fun logChangeDeliverySpeed(analyticUri: String, tags: Map<String, Any>?): Uri {
        //Log click
        AnalyticsHelper.logHandledUserActionNoPosition(
            dropdownPageUri,
            dropdownPageName,
            AnalyticsHelper.DLRAction.CLICK,
            Uri.parse(analyticUri),
            tags,
            null)

        //Log auto
        val navUri = AnalyticsHelper.logHandledUserActionNoPosition(
            dropdownPageUri,
            dropdownPageName,
            AnalyticsHelper.DLRAction.AUTO,
            currentPageUri,
            null,
            null)

        return navUri
    }
}
