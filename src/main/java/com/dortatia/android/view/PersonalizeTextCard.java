/*
 * Shows a free-text personalization step built around a ValidationTextInputLayout. The card
 * listens to that layout's callbacks and turns a text click, a text change, gaining focus and a
 * back press into navigation URIs sent to the section context stored by setData, while continue
 * clicks go to the caller's listener. onFinishInflate must run before setData, and setData before
 * any callback, since the callbacks read mSectionContext.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ProductPersonalizationHelper;
import com.dortatia.android.util.UriHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PersonalizeTextCard extends CardView implements View.OnClickListener, ValidationTextInputLayout.ValidationListener {
    public static final String TAG = PersonalizeTextCard.class.getSimpleName();
    /**
     * Target of every interaction URI sent by the validation callbacks below.
     */
    private SectionsHelper.SectionContext mSectionContext;
    private Button mContinue;
    private View.OnClickListener mOnClickListener;
    private HtmlTextView mProgressTextView;
    private ValidationTextInputLayout mValidationTextInputLayout;

    public PersonalizeTextCard(Context context) {
        super(context);
    }

    public PersonalizeTextCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalizeTextCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            mContinue = findViewById(R.id.continue_button);
            mProgressTextView = findViewById(R.id.step_progress_textview);
            mValidationTextInputLayout = findViewById(R.id.text_input_layout);
            mContinue.setOnClickListener(this);
            // Registering the card routes the layout's four callbacks to the methods below.
            mValidationTextInputLayout.setValidationListener(this);
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    public void setData(ProductPersonalizationV1Model.PersonalizationStep.TextField textStep, SectionsHelper.SectionContext sectionContext, View.OnClickListener onClickListener, boolean showContinue, String progressStep) {
        mSectionContext = sectionContext;
        mOnClickListener = onClickListener;
        // The text step goes to the input layout, which keeps the entered text and its validation.
        mValidationTextInputLayout.setData(textStep);
        mContinue.setVisibility(showContinue ? View.VISIBLE : View.GONE);
        // A null or empty progress label hides the header rather than showing a blank line.
        if (!TextUtils.isEmpty(progressStep)) {
            mProgressTextView.setHtmlFromString(ProductPersonalizationHelper.getSpannedProgressStep(progressStep));
            mProgressTextView.setVisibility(VISIBLE);
        } else {
            mProgressTextView.setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // Only the continue button is handled; its click is passed on unchanged.
                case R.id.continue_button:
                    mOnClickListener.onClick(view);
                    break;
            }
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onTextClick() {
        mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductPersonalizationEditTextClickUri(), SectionsHelper.NO_POSITION);
    }

    @Override
    public void onTextChange() {
        mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductPersonalizationEditTextChangedUri(), SectionsHelper.NO_POSITION);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus sends the same click URI as onTextClick, so a tap and a focus change look
        // alike downstream; losing focus sends nothing.
        if (hasFocus) {
            try {
                mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductPersonalizationEditTextClickUri(), SectionsHelper.NO_POSITION);
            } catch (HandledException e) {
                // Do nothing
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    }

    @Override
    public void onBackPress() {
        try {
            mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductPersonalizationEditTextSubmitUri(), SectionsHelper.NO_POSITION);
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }
}
