/*
 * Binds a header that shows only a title: the title span, or an empty string, on a background
 * colour parsed from the given string with almost_white as the fallback. There is no click
 * handling; each bind stores the header and the resolved section context in fields. Failures in
 * the bind are ignored if they are HandledException, and logged otherwise.
 */
package com.dortatia.android.view.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.Header;

import org.sufficientlysecure.htmltextview.HtmlTextView;

@SuppressWarnings("WeakerAccess")
public class HeaderV2ViewHolder extends SectionsViewHolder {

    private final String TAG = HeaderV2ViewHolder.class.getSimpleName();
    LinearLayout sectionHeaderContainer;
    HtmlTextView sectionHeaderTitle;

    Header header;
    SectionsHelper.SectionContext mSectionContext;

    public HeaderV2ViewHolder(View view) {
        super(view);
        this.sectionHeaderContainer = (LinearLayout) view.findViewById(R.id.section_header_container);
        this.sectionHeaderTitle = (HtmlTextView) view.findViewById(R.id.section_header_title);
    }

    public void bindView(Header header, String backgroundColor, SectionsHelper.SectionContext sectionContext) {
        try {
            mSectionContext = getSectionContext(sectionContext);

            this.header = header;

            // A null span becomes an empty string, so a recycled holder is cleared. Unlike the
            // description header, the title view stays visible even when it is empty.
            this.sectionHeaderTitle.setHtmlFromString(header.titleSpan != null ? header.titleSpan : "");

            // A backgroundColor that ColorHelper cannot parse gives the almost_white resource
            // colour.
            this.sectionHeaderContainer.setBackgroundColor(ColorHelper.parseColor(
                    backgroundColor,
                    this.sectionHeaderContainer.getResources().getColor(R.color.almost_white)));
        } catch (HandledException handledException) {
            // handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}
