/*
 * Renders one credit item as a clickable row and turns a click into a navigation request. create
 * inflates the row layout and onFinishInflate binds it. bindView then stores the item, listener,
 * navigation Uri and page name, and registers the row as its own click listener. onClick reads
 * those stored fields later, so it depends on bindView having run first.
 */
package com.dortatia.android.view.credits

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.dortatia.android.R
import com.dortatia.android.databinding.CreditDetailsRowBinding
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener
import com.dortatia.android.network.dto.CreditInfo
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.ViewHelper

class CreditDetailsRow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var binding: CreditDetailsRowBinding
    /**
     * These lateinit fields are only assigned in bindView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var creditItem: CreditInfo.CreditItem
    private lateinit var listener: OnFragmentInteractionListener
    private lateinit var navigationUri: Uri
    private lateinit var pageName: String

    companion object {
        fun create(context: Context, viewGroup: ViewGroup, creditItem: CreditInfo.CreditItem, listener: OnFragmentInteractionListener, navigationUri: Uri, pageName: String): CreditDetailsRow {
            // Inflation calls onFinishInflate before bindView, so binding is ready when the text
            // is set. The layout root must be a CreditDetailsRow or the cast fails.
            val view = LayoutInflater.from(context).inflate(R.layout.credit_details_row, viewGroup, false) as CreditDetailsRow
            view.bindView(creditItem, listener, navigationUri, pageName)
            return view
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CreditDetailsRowBinding.bind(this)
    }

    private fun bindView(creditItem: CreditInfo.CreditItem, listener: OnFragmentInteractionListener, navigationUri: Uri, pageName: String) {
        SafetyHelper.tryCatch {
            // Save off member data
            this.creditItem = creditItem
            this.listener = listener
            this.navigationUri = navigationUri
            this.pageName = pageName

            ViewHelper.setHtmlTextOrHide(binding.titleTextView, creditItem.titleSpan)
            ViewHelper.setHtmlTextOrHide(binding.subtitleTextView, creditItem.subtitleSpan)
            ViewHelper.setHtmlTextOrHide(binding.detailsTextView, creditItem.detailsSpan)
            ViewHelper.setHtmlTextOrHide(binding.creditAmountTextView, creditItem.creditAmountSpan)

            // The click listener is attached only after the fields above are stored, so a click
            // arriving this way finds them set.
            this.setOnClickListener(this)
        }
    }


    override fun onClick(v: View) {
        SafetyHelper.tryCatch {
            // An item without protocolUri has nowhere to go, so the click is ignored;
            // return@tryCatch leaves only the lambda.
            if (creditItem.protocolUri == null) {
                return@tryCatch
            }

            // The listener receives the Uri that AnalyticsHelper returns, not the parsed
            // protocolUri directly. That call is given the navigationUri, pageName, the CLICK
            // action and the parsed protocolUri.
            val uriDestination: Uri = AnalyticsHelper.logHandledUserActionNoPosition(
                navigationUri, pageName, AnalyticsHelper.DLRAction.CLICK, Uri.parse(creditItem.protocolUri), null, null
            )
            listener.onFragmentInteraction(uriDestination)
        }
    }
}
