package com.dortatia.android.network.dto

import android.net.Uri

/**
 * HomepageTab contains information required by HomepageTabView to display
 * one of the navigation tabs on the Homepage.
 *
 * @property protocolUri String containing ZPN url to direct User to upon Tab selection.
 * @property title String title of the tab.
 * @property pageName String name of the tab.
 * @property isPrimaryTab Boolean that indicates if this is Today Tab.
 */
data class HomepageTab(
    val protocolUri: String,
    val title: String,
    val pageName: String,
    val isPrimaryTab: Boolean = false
) {
    /**
     * Stores the Uri as its string form, so equality and copy() compare plain strings.
     */
    constructor(protocolURI: Uri, title: String, pageName: String, isPrimaryTab: Boolean) : this(protocolURI.toString(), title, pageName, isPrimaryTab)

    /**
     * Parsed again on every access, so it always matches the current protocolUri.
     */
    val protocolURI: Uri
        get() {
            return Uri.parse(protocolUri)
        }

    /**
     * Returns a copy of this [HomepageTab] with the homepage tabs query parameter added
     * to the [protocolUri], or this tab itself if the parameter is already set.
     */
    fun withHomepageTarget(): HomepageTab {
        // A missing parameter reads as false, so repeated calls append it only once.
        if (!protocolURI.getBooleanQueryParameter(QUERY_PARAM_HOMEPAGE_TABS_KEY, false)) {
            val uri = protocolURI.buildUpon()
                .appendQueryParameter(QUERY_PARAM_HOMEPAGE_TABS_KEY, QUERY_PARAM_HOMEPAGE_TABS_VALUE)
                .build()

            return copy(protocolUri = uri.toString())
        }

        return this
    }
}
