/*
 * Builds one row for a free-text personalization field, made of a title rendered from HTML and a
 * validating input. setData can only run after inflation, because it uses the child views found in
 * onFinishInflate. It fills both views, sets the keyboard action to Done for the last field and
 * Next for the others, and registers this view as the editor-action listener. Pressing Done
 * reports to the section context, and validate forwards to the input layout.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ProductCustomOptionView extends RelativeLayout implements TextView.OnEditorActionListener {
    SectionsHelper.SectionContext mSectionContext;
    HtmlTextView mTitleSpan;
    ValidationTextInputLayout mInputLayout;

    public ProductCustomOptionView(Context context) {
        super(context);
    }

    public ProductCustomOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductCustomOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // The children only exist once XML inflation finishes; setData relies on both fields
            // being set here.
            mTitleSpan = (HtmlTextView) findViewById(R.id.title_span);
            mInputLayout = (ValidationTextInputLayout) findViewById(R.id.validation_text_input_layout);
        } catch (HandledException ignore) {
            // do nothing.
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void setData(ProductPersonalizationV1Model.PersonalizationStep.TextField textField, boolean lastField, SectionsHelper.SectionContext sectionContext) {
        mSectionContext = sectionContext;
        if (!TextUtils.isEmpty(textField.titleSpan)) {
            mTitleSpan.setHtmlFromString(textField.titleSpan);
        } else {
            // An empty title still overwrites the text, so a reused row does not keep the previous
            // field's title.
            mTitleSpan.setHtmlFromString("");
        }

        mInputLayout.setData(textField);
        // Only the last field gets Done, the one action onEditorAction reports; earlier fields use
        // Next to move on to the following input.
        mInputLayout.setImeOptions(lastField ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        mInputLayout.setOnEditorActionListener(this);
        mInputLayout.setMaxLines(1);
    }

    public void validate() {
        mInputLayout.validate(true);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductCustomizeDonePressedUri(), SectionsHelper.NO_POSITION);
            } catch (HandledException ignore) {
                // do nothing.
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
        // Returning false leaves the action unconsumed, so the TextView's default handling for the
        // action still runs.
        return false;
    }
}
