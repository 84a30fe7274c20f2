/*
 * Section context proxy that gives ButtonV1View sections extra horizontal padding. For any other
 * view it returns false and applies nothing.
 */
package com.dortatia.android.sections.util

import android.view.View
import com.dortatia.android.orders.OrderCustomMargins
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.view.ButtonV1View
import com.dortatia.android.util.DisplayUtil

class CustomButtonPadding(
    sectionContext: SectionsHelper.SectionContext,
    horizontalMarginsDp: Int,
) : SectionsHelper.SectionContextProxy(sectionContext) {

    /**
     * The padding is the proxied full-width right margin plus the given dp converted to pixels,
     * worked out once at construction.
     */
    private val horizontalPaddingContext: SectionsHelper.SectionContext = run {
        val horizontalMarginsPx = DisplayUtil.convertDpToPx(horizontalMarginsDp)
        OrderCustomMargins.CustomMarginSectionContext(this, fullWidthRightMarginPixel + horizontalMarginsPx)
    }

    /**
     * Returns true only when padding was applied to a ButtonV1View.
     */
    override fun applyCustomMargins(sectionView: View): Boolean {
        if (sectionView is ButtonV1View) {
            BindHelper.setLeftRightPadding(sectionView, horizontalPaddingContext)
            return true
        }
        return false
    }
}
