/*
 * Shows a terms text from HTML and makes the whole view clickable. onFinishInflate finds the text
 * view and registers the click listener. bindView fills or hides the text from the model. A click
 * forwards the model's protocolUri to the model's fragment interaction.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.TermsConditionsV1Model;
import com.dortatia.android.sections.util.SectionAlignment;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ViewHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TermsConditionsV1View extends ConstraintLayout implements View.OnClickListener {
    private TermsConditionsV1Model termsConditionsV1Model;
    private HtmlTextView termsTextView;

    public TermsConditionsV1View(final Context context) {
        super(context);
    }

    public TermsConditionsV1View(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TermsConditionsV1View(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            this.termsTextView = findViewById(R.id.terms_text);
            // The listener is set on the whole layout rather than on the text view, so a tap
            // anywhere inside it is handled.
            setOnClickListener(this);
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void bindView(final TermsConditionsV1Model termsConditionsV1Model) {
        this.termsConditionsV1Model = termsConditionsV1Model;
        // An empty or null span hides the text view. A non-empty span is shown; when the model
        // gives an alignment, it is applied with CENTER as the fallback, and the top and bottom
        // padding are zeroed while left and right are kept.
        if (!TextUtils.isEmpty(termsConditionsV1Model.textSpan)) {
            this.termsTextView.setHtmlFromString(termsConditionsV1Model.textSpan);
            this.termsTextView.setVisibility(VISIBLE);

            // Set text alignment of text span.
            final SectionAlignment textAlignment = termsConditionsV1Model.textAlignment;
            if (textAlignment != null) {
                ViewHelper.setTextAlignment(this.termsTextView, textAlignment, SectionAlignment.CENTER);
                this.termsTextView.setPadding(this.termsTextView.getPaddingLeft(), 0, this.termsTextView.getPaddingRight(), 0);
            }
        } else {
            // hide view
            this.termsTextView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A null or empty protocolUri makes the tap do nothing; otherwise the parsed Uri is
            // passed on with SectionsHelper.NO_POSITION as its position.
            if (!TextUtils.isEmpty(this.termsConditionsV1Model.protocolUri)) {
                this.termsConditionsV1Model.onFragmentInteraction(Uri.parse(this.termsConditionsV1Model.protocolUri), SectionsHelper.NO_POSITION);
            }
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }
}
