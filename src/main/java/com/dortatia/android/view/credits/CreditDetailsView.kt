/*
 * Hosts the credit details card. onFinishInflate binds the layout and gives the container a
 * rounded, bordered background. bindView fills the content area with an optional header followed
 * by one CreditDetailsRow per item. Every row shares the listener, navigation Uri and page name
 * passed to bindView, and uses them when clicked.
 */
package com.dortatia.android.view.credits

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.dortatia.android.R
import com.dortatia.android.databinding.CreditDetailsBinding
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener
import com.dortatia.android.network.dto.CreditInfo
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.util.SafetyHelper

class CreditDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: CreditDetailsBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CreditDetailsBinding.bind(this)
        SafetyHelper.tryCatch {
            // Set rectangle-shaped background
            val space = Rect()
            space.left = 0
            space.top = 16
            space.right = 0
            space.bottom = 18
            SectionsHelper.setRoundedBorderBackgroundRectangleForView(
                binding.creditDetailsContainer,
                ContextCompat.getColor(context, R.color.zu_gray_3),
                ContextCompat.getColor(context, R.color.smart_white),
                4,
                space
            )
        }
    }

    /** Call this after creating the view.  */
    fun bindView(creditInfo: CreditInfo, listener: OnFragmentInteractionListener, navigationUri: Uri, pageName: String) {
        SafetyHelper.tryCatch {
            // Clearing first makes a repeated bindView replace the previous header and rows
            // instead of appending to them.
            binding.creditDetailsContent.removeAllViews()

            setupHeaderView(creditInfo.totalCredit)
            setupItemViews(creditInfo.creditItems, listener, navigationUri, pageName)
        }
    }

    /** Header  */
    private fun setupHeaderView(totalCredit: CreditInfo.TotalCredit?) {
        if (totalCredit == null) {
            return
        }

        binding.creditDetailsContent.addView(CreditDetailsHeaderView.create(context, binding.creditDetailsContent, totalCredit))
    }

    /** Items  */
    private fun setupItemViews(creditItems: List<CreditInfo.CreditItem>?, listener: OnFragmentInteractionListener, navigationUri: Uri, pageName: String) {
        // A null list adds no rows, and an empty one adds none either. All rows are created before
        // any is added, and they keep the list order below the header.
        if (creditItems == null) {
            return
        }
        creditItems.map {
            CreditDetailsRow.create(context, binding.creditDetailsContent, it, listener, navigationUri, pageName)
        }.forEach {
            binding.creditDetailsContent.addView(it)
        }
    }
}
