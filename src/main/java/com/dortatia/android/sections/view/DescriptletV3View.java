/*
 * Shows a non-clickable full-width block of up to three stacked HTML text lines inside a text box.
 * The block has two background colors, one for the whole view and one for the box. onFinishInflate
 * looks up the box and its three text views once. setData fills those views from the model and
 * then adjusts margins and padding against the section context, without keeping the model or
 * context afterwards.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.DescriptletV3Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DescriptletV3View extends LinearLayout {
    @Nullable
    private HtmlTextView topTextView;
    @Nullable
    private HtmlTextView middleTextView;
    @Nullable
    private HtmlTextView bottomTextView;
    /**
     * The box that holds the three lines. It gets its own background color and the horizontal
     * margins.
     */
    @Nullable
    private ViewGroup textContainer;

    public DescriptletV3View(final Context context) {
        super(context);
    }

    public DescriptletV3View(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public DescriptletV3View(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // A HandledException is dropped silently, and any other failure is logged, so a view whose
        // lookup did not complete is left null for setData.
        try {
            textContainer = (ViewGroup) findViewById(R.id.text_container);
            topTextView = (HtmlTextView) findViewById(R.id.text_top);
            middleTextView = (HtmlTextView) findViewById(R.id.text_middle);
            bottomTextView = (HtmlTextView) findViewById(R.id.text_bottom);
        }
        catch (final HandledException e) {
        }
        catch (final Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void setData(@NonNull final DescriptletV3Model model, final SectionsHelper.SectionContext sectionContext) {
        // Each line is shown only for non-empty text. A hidden line keeps whatever text it had
        // before, which is invisible only while it stays GONE.
        if (!TextUtils.isEmpty(model.topSpan)) {
            topTextView.setHtmlFromString(model.topSpan);
            topTextView.setVisibility(View.VISIBLE);
        }
        else {
            topTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.middleSpan)) {
            middleTextView.setHtmlFromString(model.middleSpan);
            middleTextView.setVisibility(View.VISIBLE);
        }
        else {
            middleTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.bottomSpan)) {
            bottomTextView.setHtmlFromString(model.bottomSpan);
            bottomTextView.setVisibility(View.VISIBLE);
        }
        else {
            bottomTextView.setVisibility(View.GONE);
        }

        // Two layers are colored. The outer view uses backgroundColor, and the inner box uses
        // boxBackgroundColor; each string goes through ColorHelper.parseColor with
        // Color.TRANSPARENT.
        int parsedColor = ColorHelper.parseColor(model.backgroundColor, Color.TRANSPARENT);
        this.setBackgroundColor(parsedColor);

        textContainer.setBackgroundColor(ColorHelper.parseColor(model.boxBackgroundColor, Color.TRANSPARENT));

        // The side margins go on the inner box, while the parent-padding correction is applied to
        // this view itself, both driven by the same section context.
        BindHelper.setLeftRightMargin(textContainer, sectionContext);
        BindHelper.undoParentLeftPadding(this, sectionContext);
    }
}
