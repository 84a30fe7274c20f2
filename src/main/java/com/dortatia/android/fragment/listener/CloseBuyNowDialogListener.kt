/*
 * Callback contract for closing the buy-now dialog.
 */
package com.dortatia.android.fragment.listener

interface CloseBuyNowDialogListener {
    fun closeBuyNowDialog()
}
