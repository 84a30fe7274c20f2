/*
 * Carries a selected group Uri and its frame model, and derives whether scrolling should animate.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.net.Uri
import com.dortatia.android.sections.model.frame.ShopByBrandFrameV1Model

data class ShopByBrandSelectedGroupEvent(
        val selectedGroupIdUri: Uri?,
        val model: ShopByBrandFrameV1Model
) {
    companion object {
        const val QUERY_PARAM_SMOOTH_SCROLL = "smoothScroll"
    }

    /**
     * True when the Uri is null or lacks the parameter. A Uri ending in "?smoothScroll=false"
     * gives false.
     */
    val smoothScrollToSelectedGroup: Boolean =
            selectedGroupIdUri?.getBooleanQueryParameter(QUERY_PARAM_SMOOTH_SCROLL, true) ?: true

}
