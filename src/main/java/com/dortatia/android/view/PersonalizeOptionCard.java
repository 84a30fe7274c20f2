/*
 * Shows a single-select personalization step: a horizontal list of options drawn by
 * PersonalizedOptionsRecyclerAdapter, an optional progress header and an optional continue button.
 * onFinishInflate binds the views and attaches the adapter; setData then feeds the adapter the
 * step and section context and sets what is visible. Continue clicks are passed to the listener
 * the caller gave in setData.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ProductPersonalizationHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PersonalizeOptionCard extends CardView implements View.OnClickListener{

    public static final String TAG = PersonalizeOptionCard.class.getSimpleName();
    /**
     * Built with an empty SingleSelect and null so the list can be attached during inflation;
     * setData later passes the real step and section context through the adapter's update methods.
     */
    private PersonalizedOptionsRecyclerAdapter mAdapter = new PersonalizedOptionsRecyclerAdapter(new ProductPersonalizationV1Model.PersonalizationStep.SingleSelect(), null);
    private RecyclerView mRecyclerView;
    private HtmlTextView mProgressTextView;
    private Button mContinue;
    private View.OnClickListener mOnClickListener;


    public PersonalizeOptionCard(Context context) {
        super(context);
    }

    public PersonalizeOptionCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalizeOptionCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            mRecyclerView = findViewById(R.id.option_recyclerview);
            mProgressTextView = findViewById(R.id.step_progress_textview);
            mContinue = findViewById(R.id.continue_button);
            mContinue.setOnClickListener(this);
            // Horizontal, not reversed, so options scroll sideways in order.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setAdapter(mAdapter);
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    public void setData(ProductPersonalizationV1Model.PersonalizationStep.SingleSelect step, View.OnClickListener onClickListener, boolean showContinue, String progressStep, SectionsHelper.SectionContext sectionContext) {
        mAdapter.updateContext(sectionContext);
        mAdapter.updateSingleSelect(step);
        mOnClickListener = onClickListener;
        mContinue.setVisibility(showContinue ? View.VISIBLE: View.GONE);
        // TextUtils.isEmpty treats null and "" the same, so either hides the header; unlike the
        // image card, no colon is appended here.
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
            // Only the continue button id is handled; other ids do nothing.
            switch (view.getId()) {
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
}
