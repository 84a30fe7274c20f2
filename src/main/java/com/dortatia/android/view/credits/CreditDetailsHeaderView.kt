/*
 * Builds the summary header for the credit details list. create inflates the credit_details_header
 * layout, whose root must be this class, and fills its two text views from a TotalCredit.
 * Inflation runs onFinishInflate, which sets up the binding, before bindView reads it.
 */
package com.dortatia.android.view.credits

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.dortatia.android.R
import com.dortatia.android.databinding.CreditDetailsHeaderBinding
import com.dortatia.android.network.dto.CreditInfo
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.ViewHelper

class CreditDetailsHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: CreditDetailsHeaderBinding

    companion object {
        fun create(context: Context, viewGroup: ViewGroup, totalCredit: CreditInfo.TotalCredit): CreditDetailsHeaderView {
            // attachToRoot is false, so the caller adds the view itself. The cast throws if the
            // layout root is some other view type.
            val view = LayoutInflater.from(context).inflate(R.layout.credit_details_header, viewGroup, false) as CreditDetailsHeaderView
            view.bindView(totalCredit)
            return view
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CreditDetailsHeaderBinding.bind(this)
    }

    private fun bindView(totalCredit: CreditInfo.TotalCredit) {
        SafetyHelper.tryCatch {
            ViewHelper.setHtmlTextOrHide(binding.totalCreditLabelTextView, totalCredit.totalCreditLabelSpan)
            ViewHelper.setHtmlTextOrHide(binding.totalCreditAmountTextView, totalCredit.totalCreditAmountSpan)
        }
    }
}
