/*
 * A header row that shows a title and a description as HTML, sets its padding from the section's
 * full-width left margin, aligns the description by a model string and colors its background from
 * the model with a white fallback. bindView stores the model and section context, and onClick
 * later uses both to report a click on the model's protocol URI through AnalyticsHelper. In each
 * method, HandledException is dropped and other failures are logged.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV6Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class HeaderV6View extends LinearLayout implements View.OnClickListener {
    HeaderV6Model sectionsHeaderV6;
    HtmlTextView titleTextView;
    HtmlTextView subtitleTextView;
    SectionsHelper.SectionContext sectionContext;

    public HeaderV6View(final Context context) {
        super(context);
    }

    public HeaderV6View(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderV6View(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            titleTextView = (HtmlTextView) findViewById(R.id.section_header_title);
            subtitleTextView = (HtmlTextView) findViewById(R.id.section_header_description);
            this.setOnClickListener(this);
        } catch (HandledException ignored) {
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    public void bindView(final HeaderV6Model sectionsHeaderV6, SectionsHelper.SectionContext sectionContext) {
        try {
            this.sectionsHeaderV6 = sectionsHeaderV6;
            this.sectionContext = sectionContext;

            // There are three padding cases. MARGIN_NOT_SPECIFIED gives 16dp on every side. A
            // margin equal to cart_margin_left gives 25dp left and right with 16dp top and bottom.
            // Any other margin leaves whatever padding the view already had, including padding
            // from an earlier bind of a reused row.
            int fullWidthLeftMarginPixel = sectionContext.getFullWidthLeftMarginPixel();
            if (fullWidthLeftMarginPixel == SectionsHelper.MARGIN_NOT_SPECIFIED) {
                int defaultPadding = DisplayUtil.convertDpToPx(16);
                this.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
            } else {
                if (fullWidthLeftMarginPixel == getResources().getDimensionPixelSize(R.dimen.cart_margin_left)) {
                    int leftAndRightPadding = DisplayUtil.convertDpToPx(25);
                    int topAndBottomPadding = DisplayUtil.convertDpToPx(16);

                    this.setPadding(leftAndRightPadding, topAndBottomPadding, leftAndRightPadding, topAndBottomPadding);
                }
            }
            // Asks for a fresh layout pass so the padding change is measured and drawn.
            this.requestLayout();

            // A null model is tolerated here and leaves both texts empty, whereas the section
            // context is read above without a null check.
            if (sectionsHeaderV6 != null && !TextUtils.isEmpty(sectionsHeaderV6.titleSpan)) {
                titleTextView.setHtmlFromString(sectionsHeaderV6.titleSpan);
            } else {
                titleTextView.setHtmlFromString("");
            }

            if (sectionsHeaderV6 != null && !TextUtils.isEmpty(sectionsHeaderV6.descriptionSpan)) {
                subtitleTextView.setHtmlFromString(sectionsHeaderV6.descriptionSpan);
            } else {
                subtitleTextView.setHtmlFromString("");
            }

            // The description's params are changed in place, with no setLayoutParams call; the
            // cast requires them to be LinearLayout params.
            LayoutParams layoutParams = (LayoutParams)subtitleTextView.getLayoutParams();

            if (sectionsHeaderV6 != null && !TextUtils.isEmpty(sectionsHeaderV6.descriptionSpanAlignment)) {
                // Matching is exact and case-sensitive: "center" gives CENTER_HORIZONTAL and
                // "right" gives END. "left", "Center" and any other string give START, as does an
                // empty or missing value.
                switch (sectionsHeaderV6.descriptionSpanAlignment) {
                    case "center":
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        break;
                    case "right":
                        layoutParams.gravity = Gravity.END;
                        break;
                    case "left":
                    default:
                        layoutParams.gravity = Gravity.START;
                        break;
                }
            } else {
                layoutParams.gravity = Gravity.START;
            }

            // smart_white is passed to parseColor as the fallback, and is used directly when there
            // is no model.
            this.setBackgroundColor(sectionsHeaderV6 != null
                    ? ColorHelper.parseColor(sectionsHeaderV6.backgroundColor, getResources().getColor(R.color.smart_white))
                    : getResources().getColor(R.color.smart_white));
        } catch (HandledException ignored) {
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onClick(final View v) {
        try {
            // Without a protocol URI a tap does nothing; otherwise the click goes through
            // AnalyticsHelper with the stored section context and no position.
            if (sectionsHeaderV6 != null && !TextUtils.isEmpty(sectionsHeaderV6.protocolUri)) {
                AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, Uri.parse(sectionsHeaderV6.protocolUri), null, null);
            }
        } catch (HandledException ignored) {
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }
}
