/*
 * Callback contract for updating a dialog header's title and page.
 */
package com.dortatia.android.fragment.listener

interface UpdateDialogHeaderListener {
    fun updateHeader(title: String?, pageName: String?)
}
