/*
 * Renders a card header with an optional colored band, an HTML title and an HTML subtitle, and
 * lets the subtitle open the model's protocol URI. bindView shows or hides each part depending on
 * whether its model value is empty. onClick navigates through the section context held by the
 * model itself, not one passed to the view.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.CardHeaderV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A view for the panel "PanelCardHeaderV1"
 *
 */
public class CardHeaderV1View extends LinearLayout implements View.OnClickListener {
    private CartGroupBand cartGroupBand;
    private HtmlTextView titleTextView;
    private HtmlTextView subtitleTextView;
    private CardHeaderV1Model cardHeaderV1Model;

    public CardHeaderV1View(Context context) {
        super(context);
    }

    public CardHeaderV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardHeaderV1View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {

            cartGroupBand = findViewById(R.id.band_container);
            titleTextView = findViewById(R.id.title_text_view);
            subtitleTextView = findViewById(R.id.subtitle_text_view);

        } catch (HandledException e) {
            /* already handled */
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Each part is hidden when its value is empty, so a reused header does not show text or color
     * from an earlier model.
     */
    public void bindView(CardHeaderV1Model cardHeaderV1Model) {
        this.cardHeaderV1Model = cardHeaderV1Model;

        if (!TextUtils.isEmpty(cardHeaderV1Model.bandColor)) {
            cartGroupBand.setBandColor(cardHeaderV1Model.bandColor);
            cartGroupBand.setVisibility(VISIBLE);
        } else {
            cartGroupBand.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(cardHeaderV1Model.titleSpan)) {
            titleTextView.setHtmlFromString(cardHeaderV1Model.titleSpan);
            titleTextView.setVisibility(VISIBLE);
        } else {
            titleTextView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(cardHeaderV1Model.subtitleSpan)) {
            subtitleTextView.setHtmlFromString(cardHeaderV1Model.subtitleSpan);
            subtitleTextView.setVisibility(View.VISIBLE);
        } else {
            subtitleTextView.setVisibility(View.GONE);
        }

        // The listener is attached only when a URI exists and is not removed for a later model
        // without one. onClick checks the URI again, so such a tap does nothing.
        if (!TextUtils.isEmpty(cardHeaderV1Model.protocolUri)) {
            subtitleTextView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the subtitle id is handled. Other views that reach this listener are ignored.
            switch (v.getId()) {
                case R.id.subtitle_text_view:
                    if (!TextUtils.isEmpty(cardHeaderV1Model.protocolUri)) {
                        // Navigation uses the context stored on the model, so the model must carry
                        // one by the time of the tap.
                        cardHeaderV1Model.getSectionContext().onFragmentInteraction(
                                Uri.parse(cardHeaderV1Model.protocolUri), SectionsHelper.NO_POSITION);
                    }
                    break;
            }
        } catch (HandledException e) {
            /* already handled */
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }
}
