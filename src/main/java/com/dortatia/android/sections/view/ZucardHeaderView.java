/*
 * Fills a header frame from the frame model: background media or a fallback color, title,
 * subtitle, loader bar image, flag callout, card image, design note, a tall button and a bottom
 * title. Each optional element is shown only when its model field is non-empty or non-null, and is
 * set to GONE otherwise, so rebinding with a sparser model hides content left from an earlier
 * bind. Taps on the button send its protocol URI to the section context as a fragment interaction
 * with no position.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ZucardFrameV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ZucardHeaderModel;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.ZuButton;
import com.dortatia.android.view.ZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ZucardHeaderView extends FrameLayout implements View.OnClickListener {
    private ZuMediaView backgroundMediaView;
    private ZucardFrameV1Model zucard;
    private AppCompatTextView headerTitle;
    private HtmlTextView headerSubtitle;
    private ZuImageView headerLoaderBarImageView;
    private SnipeLayout headerFlag;
    private ZuImageView headerCardImageView;
    private HtmlTextView headerCardDesignNote;
    private ZuButton headerButton;
    private HtmlTextView headerBottomTitle;
    private SectionsHelper.SectionContext mSectionContext;

    public ZucardHeaderView(Context context) {
        super(context);
    }

    public ZucardHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZucardHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            backgroundMediaView = findViewById(R.id.header_background_media);
            headerTitle = findViewById(R.id.header_title);
            headerSubtitle = findViewById(R.id.header_subtitle);
            headerLoaderBarImageView = findViewById(R.id.header_loader_bar);
            headerFlag = findViewById(R.id.header_flag);
            headerCardImageView = findViewById(R.id.header_card_image);
            // Fixes the card image's aspect ratio at lookup time, before any model is bound.
            headerCardImageView.setAspectRatio(1.58);
            headerCardDesignNote = findViewById(R.id.header_card_design_note);
            headerButton = findViewById(R.id.header_button);
            headerButton.setOnClickListener(this);
            headerBottomTitle = findViewById(R.id.header_bottom_title);
        } catch (HandledException e) {
            // already handled exception, ignore
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void bindView(ZucardHeaderModel section, SectionsHelper.SectionContext sectionContext) {
        // The frame model comes from section.zucardFrameV1, which ZucardFrameV1View.bindSection
        // assigns before initializing the header; the context is kept for click handling.
        zucard = section.zucardFrameV1;
        mSectionContext = sectionContext;

        BindHelper.undoParentLeftPadding(this, sectionContext);

        // Media is bound at the context's dp width only when both the image set and its media
        // exist; otherwise the media view just gets the rich_black color.
        if (zucard.topBackgroundImages != null && zucard.topBackgroundImages.media != null) {
            backgroundMediaView.bindView(sectionContext, zucard.topBackgroundImages, sectionContext.getWidthDp());
        } else {
            backgroundMediaView.setBackgroundColor(getResources().getColor(R.color.rich_black));
        }

        if (!TextUtils.isEmpty(zucard.title)) {
            headerTitle.setVisibility(VISIBLE);
            headerTitle.setText(zucard.title);
        } else {
            headerTitle.setVisibility(GONE);
        }

        // The loader bar gets the rich_black background and then starts loading from the url; an
        // empty url hides it instead.
        if (!TextUtils.isEmpty(zucard.loaderBarImageUrl)) {
            headerLoaderBarImageView.setVisibility(VISIBLE);
            headerLoaderBarImageView.setBackgroundColor(getResources().getColor(R.color.rich_black));
            ImageLoaderHelper.loadImageFromUrl(headerLoaderBarImageView, zucard.loaderBarImageUrl);
        } else {
            headerLoaderBarImageView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(zucard.subtitleSpan)) {
            headerSubtitle.setHtmlFromString(zucard.subtitleSpan);
            headerSubtitle.setVisibility(VISIBLE);
        } else {
            headerSubtitle.setVisibility(GONE);
        }

        if (zucard.topCallout != null) {
            final Rect margins = new Rect();
            // Margins are converted from dp to pixels, so the flag inset scales with screen
            // density.
            margins.top = DisplayUtil.convertDpToPx(4);
            margins.bottom = DisplayUtil.convertDpToPx(4);
            margins.left = DisplayUtil.convertDpToPx(32);
            margins.right = DisplayUtil.convertDpToPx(32);
            headerFlag.setFlag(zucard.topCallout.flag, sectionContext, false, margins);
            headerFlag.setVisibility(VISIBLE);
        } else {
            headerFlag.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(zucard.creditCardImageUrl)) {
            headerCardImageView.setVisibility(VISIBLE);
            // A transparent color clears any earlier background.
            headerCardImageView.setBackgroundColor(Color.TRANSPARENT);
            ImageLoaderHelper.loadImageFromUrl(headerCardImageView, zucard.creditCardImageUrl);
        } else {
            headerCardImageView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(zucard.oldCardDesignUrgencySpan)) {
            headerCardDesignNote.setHtmlFromString(zucard.oldCardDesignUrgencySpan);
            headerCardDesignNote.setVisibility(VISIBLE);
        } else {
            headerCardDesignNote.setVisibility(GONE);
        }

        // Button binding is the only step with its own try, so a failure while setting its text or
        // style hides the button without stopping the bottom title and background from being
        // bound.
        try {
            if (zucard.topButton != null) {
                headerButton.setHtmlFromString(zucard.topButton.textSpan);
                headerButton.setStyle(zucard.topButton, ZuButton.ButtonHeight.TALL);
                headerButton.setVisibility(VISIBLE);
            } else {
                headerButton.setVisibility(GONE);
            }
        } catch (HandledException e) {
            // already handled exception, ignore
            headerButton.setVisibility(GONE);
        } catch (Throwable t) {
            ErrorHelper.log(t);
            headerButton.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(zucard.headerBottomTextSpan)) {
            headerBottomTitle.setHtmlFromString(zucard.headerBottomTextSpan);
            headerBottomTitle.setVisibility(VISIBLE);
        } else {
            headerBottomTitle.setVisibility(GONE);
        }

        // The frame background is applied last, and a color that does not parse falls back to
        // transparent.
        setBackgroundColor(ColorHelper.parseColor(zucard.backgroundColor, Color.TRANSPARENT));
    }

    @Override
    public void onClick(View view) {
        try {
            // The button is made visible only when bindView found a topButton; any exception from
            // the interaction is logged, not rethrown.
            if (view.getId() == R.id.header_button) {
                mSectionContext.onFragmentInteraction(zucard.topButton.getProtocolUri(), SectionsHelper.NO_POSITION);
            }
        } catch (HandledException e) {
            // already handled exception, ignore
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}
