/*
 * Binds an optional badge model to a container, a title view and a tagline view. A missing badge
 * only hides the container. A badge whose views are all non-null is shown with its HTML title, its
 * background colour and its tagline. Its padding depends on whether a background colour string is
 * set.
 */
package com.dortatia.android.sections.util

import android.graphics.Color
import android.view.View
import com.arlib.floatingsearchview.util.Util
import com.dortatia.android.sections.model.Badge
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.ViewHelper
import org.sufficientlysecure.htmltextview.HtmlTextView

object BadgeHelper {

    /**
     * @param badge A Badge model object
     * @param badgeContainer To set its visibility to View.GONE in case a badge isn't present
     */
    fun setUpBadging(
        badge: Badge?,
        badgeContainer: View?,
        badgeTitle: HtmlTextView?,
        badgeTagline: HtmlTextView?
    ) {
        when {
            // Only the container is hidden; the title and tagline views are left as they were.
            badge == null -> {
                badgeContainer?.visibility = View.GONE
            }
            // A present badge with any null view matches no branch, so no view is changed.
            badge != null && badgeContainer != null && badgeTitle != null && badgeTagline != null -> {
                badgeContainer.visibility = View.VISIBLE
                badgeTitle.setHtmlFromString(badge.titleSpan)
                badgeTitle.setBackgroundColor(ColorHelper.parseColor(badge.backgroundColor,
                                                                     Color.TRANSPARENT))
                ViewHelper.setHtmlTextOrHide(badgeTagline, badge.taglineSpan)
                // With a colour, both views get 6 dp on every side. Without one, the title has no
                // padding and the tagline keeps 6 dp on its left only.
                if (!badge.backgroundColor.isNullOrEmpty()) {
                    badgeTitle.setPadding(Util.dpToPx(6),
                                          Util.dpToPx(6),
                                          Util.dpToPx(6),
                                          Util.dpToPx(6))
                    badgeTagline.setPadding(Util.dpToPx(6),
                                            Util.dpToPx(6),
                                            Util.dpToPx(6),
                                            Util.dpToPx(6))
                } else {
                    badgeTitle.setPadding(0, 0, 0, 0)
                    badgeTagline.setPadding(Util.dpToPx(6), 0, 0, 0)
                }
            }
        }
    }

}
