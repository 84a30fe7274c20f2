/*
 * Shows a full-width block of up to two HTML text lines on a background color, and turns a tap
 * anywhere on the block into an analytics click interaction. onFinishInflate finds the two text
 * views and registers the view as its own click listener. setData then fills those views and
 * stores the model and section context that onClick reads later, so setData has to run before a
 * tap is handled.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.DescriptletV2Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import org.apache.commons.lang3.StringUtils;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * This class wraps code which relates to the full width Descriptlet.
 */
public class DescriptletV2View extends RelativeLayout implements View.OnClickListener {
    @Nullable
    HtmlTextView mTitleSpan;
    @Nullable
    HtmlTextView mSubtitleSpan;

    /**
     * Stored by setData so onClick can read protocolUri. It is null until the first bind, so a tap
     * before then fails inside the try and ends in the Throwable branch, where it is only logged.
     */
    DescriptletV2Model mDescriptletV2;
    /**
     * Stored alongside the model because the analytics call in onClick needs the section it
     * belongs to.
     */
    SectionsHelper.SectionContext mSectionContext;


    public DescriptletV2View(final Context context) {
        super(context);
    }


    public DescriptletV2View(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    public DescriptletV2View(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // A HandledException is dropped silently, and any other failure is logged. Either way
        // inflation continues, so a text field whose lookup did not complete stays null.
        try {
            mTitleSpan = (HtmlTextView) findViewById(R.id.title_span);
            mSubtitleSpan = (HtmlTextView) findViewById(R.id.subtitle_span);

            setOnClickListener(this);
        }
        catch (final HandledException e) {
        }
        catch (final Throwable e) {
            ErrorHelper.log(e);
        }
    }


    public void setData(final DescriptletV2Model descriptletV2, final SectionsHelper.SectionContext sectionContext) {
        mDescriptletV2 = descriptletV2;
        mSectionContext = sectionContext;

        // A line is shown only when its text is non-empty. When it is hidden, its text is also
        // cleared, so a reused view does not keep the previous model's content.
        if (StringUtils.isNotEmpty(descriptletV2.titleSpan)) {
            mTitleSpan.setHtmlFromString(mDescriptletV2.titleSpan);
            mTitleSpan.setVisibility(VISIBLE);
        }
        else {
            mTitleSpan.setText("");
            mTitleSpan.setVisibility(GONE);
        }

        if (StringUtils.isNotEmpty(mDescriptletV2.subtitleSpan)) {
            mSubtitleSpan.setHtmlFromString(mDescriptletV2.subtitleSpan);
            mSubtitleSpan.setVisibility(VISIBLE);
        }
        else {
            mSubtitleSpan.setText("");
            mSubtitleSpan.setVisibility(GONE);
        }

        // Custom margins from the section context are applied last, after visibility and
        // background are set.
        setBackgroundColor(ColorHelper.parseColor(mDescriptletV2.backgroundColor, Color.TRANSPARENT));
        sectionContext.applyCustomMargins(this);
    }


    @Override
    public void onClick(final View v) {
        try {
            // No interaction is sent when the model has no protocolUri. The NoPosition variant
            // reports the click without a list position, and the two trailing nulls are passed as
            // they are.
            if (StringUtils.isNotEmpty(mDescriptletV2.protocolUri)) {
                AnalyticsHelper.performInteractionNoPosition(mSectionContext, AnalyticsHelper.DLRAction.CLICK, Uri.parse(mDescriptletV2.protocolUri), null, null);
            }
        }
        catch (final HandledException e) {
        }
        catch (final Throwable e) {
            ErrorHelper.log(e);
        }
    }
}
