/*
 * Binds a framed section made of a header and a one-column list of items. bindSection wraps the
 * incoming section context in an inset proxy that reports its own width and right margin. It hands
 * that context to the header model, builds or reuses the one-column model over the section's
 * items, and links a "header" inject item to the header model. Finally it tells the column view
 * that all its data changed.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;
import com.dortatia.android.sections.model.frame.ZucardFrameV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.InjectV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ZucardHeaderModel;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

public class ZucardFrameV1View extends AbstractSectionView<ZucardFrameV1Model> {
    private ZucardFrameV1Model mZucardFrameV1;
    private OneColumnFrameV1Model mOneColumnSection;
    private SectionsHelper.SectionContext mMainContentSectionContext;
    private OneColumnFrameV1View mMainContentSection;
    private InjectV1Model mHeaderInject;

    public ZucardFrameV1View(final Context context) {
        super(context);
    }

    public ZucardFrameV1View(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            mMainContentSection = (OneColumnFrameV1View) findViewById(R.id.zucard_one_column);
        } catch (HandledException e) {
            // already handled exception, ignore
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void bindSection(ZucardFrameV1Model section) {
        mZucardFrameV1 = section;

        mMainContentSectionContext = new InsetSectionContextProxy(section.getSectionContext());

        ZucardHeaderModel zucardHeader = section.zucardHeader;
        // The header model needs its parent frame, because ZucardHeaderView.bindView reads all its
        // content from zucardFrameV1.
        zucardHeader.zucardFrameV1 = section;
        zucardHeader.initSection(mMainContentSectionContext);

        initializeOneColumn(section);

        initInjectSection();

        mMainContentSection.onAllDataChanged();
    }

    /**
     * The body runs once per view instance: after mOneColumnSection is set, later bindSection
     * calls keep the first column model and skip rebinding it. When the section has no column
     * model, one is created over section.items and stored back on the section so it is reused.
     */
    private void initializeOneColumn(final ZucardFrameV1Model section) {
        if (mOneColumnSection == null) {
            mOneColumnSection = section.oneColumnSection;
            if (mOneColumnSection == null) {
                mOneColumnSection = new OneColumnFrameV1Model();
                mOneColumnSection.sections = section.items;
                section.oneColumnSection = mOneColumnSection;
            }
            mOneColumnSection.bindSection(mMainContentSection, mMainContentSectionContext);
        }
    }

    private void initInjectSection() {
        // The loop ends at the first InjectV1Model keyed "header"; because mHeaderInject is never
        // reset, later calls skip the search and only re-link that first inject to the current
        // header.
        for (int i = 0; i < mZucardFrameV1.items.size() && mHeaderInject == null; i++) {
            final FullWidthModel section = mZucardFrameV1.items.get(i);
            if (section instanceof InjectV1Model) {
                final InjectV1Model injectModel = ((InjectV1Model) section);
                switch (injectModel.key) {
                    case "header":
                        mHeaderInject = injectModel;
                }
            }
        }
        if (mHeaderInject != null) {
            mHeaderInject.setBackingSection(mZucardFrameV1.zucardHeader);
        }
    }

    @Override
    public void onPause() {
        // nothing
    }

    @Override
    public void onResume() {
        // nothing
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Wraps the parent section context so that inner sections see the parent's dp width and a
     * right margin derived from it.
     */
    private class InsetSectionContextProxy extends SectionsHelper.SectionContextProxy {

        private int widthDp;
        private int marginLeftRight;

        public InsetSectionContextProxy(final SectionsHelper.SectionContext context) {
            super(context);
            try {
                widthDp = context.getWidthDp();
                // The margin is the pixel width times a factor that grows linearly with the point
                // width, truncated to an int; if any step throws, the error is logged and both
                // widthDp and the margin stay 0.
                final double widthPx = DisplayUtil.convertDpToPx(widthDp);
                marginLeftRight =
                        (int) ((DisplayUtil.convertDpToPt(widthDp) * 9.900990099009902e-05 + 0.028316832) * widthPx);
            } catch (HandledException e) {
                // already handled exception, ignore
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public int getWidthDp() {
            return widthDp;
        }

        @Override
        public int getFullWidthRightMarginPixel() {
            return marginLeftRight;
        }
    }
}
