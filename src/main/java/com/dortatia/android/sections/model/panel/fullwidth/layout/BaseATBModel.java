/*
 * Holds the fields shared by the standard add-to-bag layout and by each swipeable page. These
 * include optional affiliate and flag models, a content model, text spans, colour, event, share,
 * love, modal and a protocol URI. initSection turns the three child models into this layout's
 * components, in the order affiliate, flag, content.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import com.dortatia.android.network.dto.EventV2;
import com.dortatia.android.network.dto.Share;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.util.Love;
import com.dortatia.android.sections.util.Modal;

/**
 * Base model that standard ATB and swipeable use.  Used reflect common definitions
 * that they share and allow commonality for shared methods.
 */
public abstract class BaseATBModel extends LayoutModel {
    public FullWidthModel affiliate;
    public FullWidthModel flag;
    public FullWidthModel content;

    public String descriptionSpan;
    public String titleSpan;
    public String subtitleSpan;

    public String backgroundColor;

    public String learnSpan;

    public EventV2 event;

    public Share share;

    public Love love;

    public String protocolUri;

    public Modal modal;

    @Override
    public void initSection(SectionsHelper.SectionContext context) {
        super.initSection(context);
        if (affiliate != null) {
            // Each child is initialized with this model as parent before being added as a
            // component.
            affiliate.initSection(this);
            internalOnlyComponents.add(affiliate);
        }

        if (flag != null) {
            flag.initSection(this);
            internalOnlyComponents.add(flag);
        }

        // content is used without a null check, so every model reaching here must have one.
        content.initSection(this);
        internalOnlyComponents.add(content);
    }

    /**
     * Individual page for ATB Swipeable
     */
    public abstract static class SwipeablePage extends BaseATBModel {

        public static class Page {
            public SectionModel.SectionAnalyticsContainer analytics;
        }

        /**
         * Per-page analytics container, nested under page.
         */
        public Page page;
    }
}
