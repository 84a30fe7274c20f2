/*
 * Binds a section header with an HTML title and description, each hidden when empty, on a
 * background colour parsed from the section with almost_white as the fallback. The container is
 * clickable only while the header has a protocolUri, and a tap parses that URI and reports it to
 * analytics without any position. The bound header and resolved section context are kept in fields
 * that onClick reads.
 */
package com.dortatia.android.view.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.Header;

import org.sufficientlysecure.htmltextview.HtmlTextView;

@SuppressWarnings("WeakerAccess")
public class HeaderV1ViewHolder extends SectionsViewHolder implements View.OnClickListener {

    private final String TAG = HeaderV1ViewHolder.class.getSimpleName();
    LinearLayout sectionHeaderContainer;
    HtmlTextView sectionHeaderTitle;
    HtmlTextView sectionHeaderDescription;

    /**
     * Set on each bind; onClick reads its protocolUri, so a click before any bind dereferences
     * null, and the exception is logged.
     */
    Header header;
    SectionsHelper.SectionContext mSectionContext;

    public HeaderV1ViewHolder(View view) {
        super(view);
        this.sectionHeaderContainer = (LinearLayout) view.findViewById(R.id.section_header_container);
        this.sectionHeaderTitle = (HtmlTextView) view.findViewById(R.id.section_header_title);
        this.sectionHeaderDescription = (HtmlTextView) view.findViewById(R.id.section_header_description);
    }

    public void bindView(Header header, String backgroundColor, SectionsHelper.SectionContext sectionContext) {
        try {
            mSectionContext = getSectionContext(sectionContext);

            this.header = header;

            // An empty title is cleared and hidden, so a recycled holder shows neither the old
            // text nor an empty gap.
            if (TextUtils.isEmpty(header.titleSpan)) {
                this.sectionHeaderTitle.setHtmlFromString("");
                this.sectionHeaderTitle.setVisibility(View.GONE);
            } else {
                this.sectionHeaderTitle.setHtmlFromString(header.titleSpan);
                this.sectionHeaderTitle.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(header.descriptionSpan)) {
                this.sectionHeaderDescription.setHtmlFromString("");
                this.sectionHeaderDescription.setVisibility(View.GONE);
            } else {
                this.sectionHeaderDescription.setHtmlFromString(header.descriptionSpan);
                this.sectionHeaderDescription.setVisibility(View.VISIBLE);
            }

            // The listener is attached only when there is a URI to open, and removed otherwise so
            // an earlier bind's listener does not linger.
            if (TextUtils.isEmpty(header.protocolUri)) {
                this.sectionHeaderContainer.setOnClickListener(null);
            } else {
                this.sectionHeaderContainer.setOnClickListener(this);
            }

            this.sectionHeaderContainer.setBackgroundColor(ColorHelper.parseColor(
                    backgroundColor,
                    this.sectionHeaderContainer.getResources().getColor(R.color.almost_white)));
        } catch (HandledException handledException) {
            // handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.section_header_container) {
                // Returns without reporting when the bound header has no URI.
                if (TextUtils.isEmpty(header.protocolUri)) {
                    return;
                }

                final Uri uri = Uri.parse(this.header.protocolUri);

                // Analytics gets the section context, the CLICK action and the parsed URI, with
                // null for the two remaining arguments.
                AnalyticsHelper.performInteractionNoPosition(
                        mSectionContext,
                        AnalyticsHelper.DLRAction.CLICK,
                        uri,
                        null,
                        null);
            }
        } catch (HandledException handledException) {
            // handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

    }
}
