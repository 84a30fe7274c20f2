/*
 * Shows a header with an HTML title, a clickable subtitle and a filter button on a coloured top
 * bar. onFinishInflate finds the views and must run before bindView, which stores the model and
 * section context used later by onClick. Filter clicks send a filter URI and subtitle clicks send
 * the model's protocol URI, both through AnalyticsHelper with the stored context.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV3Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class HeaderV3View extends RelativeLayout implements View.OnClickListener {

    HtmlTextView mTitleTextView;
    HtmlTextView mSubtitleTextView;
    Button mFilterButton;
    ViewGroup mTitleContainer;
    ViewGroup mFilterButtonContainer;
    HeaderV3Model mHeaderV3;
    SectionsHelper.SectionContext mSectionContext;

    /**
     * Mirrors the filter button's enabled state, and onClick checks it before acting; it starts
     * from the layout's value and is reset on each bind.
     */
    boolean isFilterEnabled = false;

    public HeaderV3View(Context context) {
        super(context);
    }

    public HeaderV3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderV3View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            mTitleTextView = (HtmlTextView) findViewById(R.id.title_text_view);
            mSubtitleTextView = (HtmlTextView) findViewById(R.id.subtitle_text_view);
            mFilterButton = (Button) findViewById(R.id.filter_button);
            mTitleContainer = (ViewGroup) findViewById(R.id.title_container);
            mFilterButtonContainer = (ViewGroup) findViewById(R.id.filter_button_container);
            mSubtitleTextView.setOnClickListener(this);
            mFilterButton.setOnClickListener(this);
            isFilterEnabled = mFilterButton.isEnabled();
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void bindView(final HeaderV3Model headerV3, final SectionsHelper.SectionContext sectionContext) {
        try {
            this.mHeaderV3 = headerV3;
            this.mSectionContext = sectionContext;
            // Empty spans clear the text, so a recycled view never shows the previous model's
            // title or description.
            if (!TextUtils.isEmpty(headerV3.titleSpan)) {
                mTitleTextView.setHtmlFromString(headerV3.titleSpan);
            } else {
                mTitleTextView.setHtmlFromString("");
            }

            if (!TextUtils.isEmpty(headerV3.descriptionSpan)) {
                mSubtitleTextView.setHtmlFromString(headerV3.descriptionSpan);
            } else {
                mSubtitleTextView.setHtmlFromString("");
            }
            // The almost_white colour is passed as the fallback to ColorHelper.parseColor for the
            // model's topBarColor.
            mTitleContainer.setBackgroundColor(ColorHelper.parseColor(headerV3.topBarColor, mTitleContainer.getResources().getColor(R.color.almost_white)));
            mFilterButton.setText(headerV3.filterText);
            enableFilterButton(headerV3.shouldShowFilter());
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Keeps the flag and the button in step; it can also be called outside bindView.
     */
    public void enableFilterButton(boolean enabled) {
        mFilterButton.setEnabled(enabled);
        isFilterEnabled = enabled;
    }

    @Override public void onClick(View v) {
        try {
            int id = v.getId();
            switch (id) {
                case R.id.filter_button: {
                    // A click only acts while the flag says the filter is enabled.
                    if (isFilterEnabled) {
                        Uri filterUri = UriHelper.Navigation.buildInvokeFilterUri();
                        AnalyticsHelper.performInteractionNoPosition(
                                mSectionContext,
                                AnalyticsHelper.DLRAction.CLICK,
                                filterUri,
                                null,
                                null);
                    }
                    break;
                }
                case R.id.subtitle_text_view: {
                    // A subtitle without a protocol URI does nothing on click.
                    if (!(android.text.TextUtils.isEmpty(mHeaderV3.protocolUri))) {
                        Uri protocolUri = Uri.parse(mHeaderV3.protocolUri);
                        AnalyticsHelper.performInteractionNoPosition(mSectionContext, AnalyticsHelper.DLRAction.CLICK, protocolUri, null, null);
                    }
                    break;
                }
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}
