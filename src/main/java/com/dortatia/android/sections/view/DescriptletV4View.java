/*
 * Shows a tappable full-width row made of an optional left image and up to three HTML text lines,
 * called title, subtitle and detail. onFinishInflate finds the views and makes the row its own
 * click listener. setData stores the model and section context, shows or hides each part, and sets
 * margins. onClick reads the stored model's protocolUri and passes it straight to the section
 * context for navigation, so setData must come before any tap.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.DescriptletV4Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DescriptletV4View extends RelativeLayout implements View.OnClickListener {
    /**
     * Stored by setData because onClick needs it to forward the parsed URI.
     */
    private SectionsHelper.SectionContext sectionContext;
    /**
     * Stored by setData for onClick. It stays null until the first bind.
     */
    private DescriptletV4Model descriptletV4Model;

    @Nullable
    private HtmlTextView topTextView;
    @Nullable
    private HtmlTextView middleTextView;
    @Nullable
    private HtmlTextView bottomTextView;
    @Nullable
    private AppCompatImageView leftImageView;
    @Nullable
    private ViewGroup textContainer;

    public DescriptletV4View(final Context context) {
        super(context);
    }

    public DescriptletV4View(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public DescriptletV4View(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            textContainer = (ViewGroup) findViewById(R.id.text_container);
            // The layout ids use title, subtitle and detail names, while the fields use top,
            // middle and bottom: title_span fills topTextView, subtitle_span fills middleTextView
            // and detail_span fills bottomTextView.
            topTextView = (HtmlTextView) findViewById(R.id.title_span);
            leftImageView = (AppCompatImageView) findViewById(R.id.image_url);
            middleTextView = (HtmlTextView) findViewById(R.id.subtitle_span);
            bottomTextView = (HtmlTextView) findViewById(R.id.detail_span);
            // The listener is set on the whole row, so a tap anywhere in it reaches onClick.
            setOnClickListener(this);
        }
        catch (final HandledException e) {
        }
        catch (final Throwable e) {
            ErrorHelper.log(e);
        }
    }


    public void setData(@NonNull final DescriptletV4Model descriptletV4Model, final SectionsHelper.SectionContext sectionContext) {
        this.sectionContext = sectionContext;
        this.descriptletV4Model = descriptletV4Model;

        // Each text line is shown only when its span is non-empty. A hidden line is not cleared,
        // so it keeps any earlier text.
        if (!TextUtils.isEmpty(descriptletV4Model.titleSpan)) {
            topTextView.setHtmlFromString(descriptletV4Model.titleSpan);
            topTextView.setVisibility(View.VISIBLE);
        }
        else {
            topTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(descriptletV4Model.subtitleSpan)) {
            middleTextView.setHtmlFromString(descriptletV4Model.subtitleSpan);
            middleTextView.setVisibility(View.VISIBLE);
        }
        else {
            middleTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(descriptletV4Model.detailSpan)) {
            bottomTextView.setHtmlFromString(descriptletV4Model.detailSpan);
            bottomTextView.setVisibility(View.VISIBLE);
        }
        else {
            bottomTextView.setVisibility(View.GONE);
        }

        setBackgroundColor(ColorHelper.parseColor(descriptletV4Model.backgroundColor, Color.TRANSPARENT));

        // The image load is started before the view is made visible. An empty URL hides the image
        // view and leaves its old drawable in place.
        if (!TextUtils.isEmpty(descriptletV4Model.imageUrl)) {
            ImageLoaderHelper.loadImageFromUrl(leftImageView, descriptletV4Model.imageUrl);
            leftImageView.setVisibility(View.VISIBLE);
        }
        else {
            leftImageView.setVisibility(View.GONE);
        }

        // As in the three-line variant, the side margins apply to the text container and the
        // parent padding is undone on this view.
        BindHelper.setLeftRightMargin(textContainer, sectionContext);
        BindHelper.undoParentLeftPadding(this, sectionContext);
    }

    @Override
    public void onClick(final View view) {
        try {
            // Unlike the two-line variant, no analytics helper is used here. The URI goes directly
            // to onFragmentInteraction with NO_POSITION, and an empty protocolUri makes the tap do
            // nothing.
            if (!TextUtils.isEmpty(descriptletV4Model.protocolUri)) {
                sectionContext.onFragmentInteraction(Uri.parse(this.descriptletV4Model.protocolUri), SectionsHelper.NO_POSITION);
            }
        }
        catch (final HandledException e) {
        }
        catch (final Throwable e) {
            ErrorHelper.log(e);
        }
    }
}
