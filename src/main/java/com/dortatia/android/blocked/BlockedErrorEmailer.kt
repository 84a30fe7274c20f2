/*
 * Builds a mailto intent to the customer service address, with a subject formatted with the
 * display code and a body listing stored account details and the device IP. The intent is started
 * from the fragment only when the fragment has an activity and some app can handle it.
 */
package com.dortatia.android.blocked

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import com.dortatia.android.R
import com.dortatia.android.util.Connectivity
import com.dortatia.android.util.DortatiaPreferences

class BlockedErrorEmailer(
    private val fragment: Fragment,
    private val preferences: DortatiaPreferences,
    private val connectivity: Connectivity
) {
    /**
     * Read from resources on each access, so the fragment must be attached when this is used.
     */
    val address: String
        get() = fragment.resources.getString(R.string.customer_service_email1)

    fun openEmail(blockCode: BlockCode) {
        // A null IP becomes "Unknown" in the body.
        val ipAddress = connectivity.getIPAddress() ?: "Unknown"
        val subject = fragment.resources.getString(R.string.blocked_user_send_email_subject, blockCode.displayCode)
        val body = """
            --------------------
            USERBOTBLOCK  
            UserName : ${preferences.email}
            UserID : ${preferences.customerExternalId}
            GUID: ${preferences.uniqueIdentifier}
            IP: $ipAddress
            --------------------

        """.trimIndent()

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }

        (fragment.activity)?.let{
            if (intent.resolveActivity(it.packageManager) != null) {
                fragment.startActivity(intent)
            }
        }
    }

    companion object {
        fun create(fragment: Fragment) = BlockedErrorEmailer(
            fragment,
            DortatiaPreferences.getInstance(),
            Connectivity()
        )
    }
}
