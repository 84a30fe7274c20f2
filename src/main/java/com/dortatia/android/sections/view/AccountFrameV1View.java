/*
 * Shows an account frame by wrapping its content in a single-column frame view found at inflation.
 * On the first bind it reuses the model's one-column section, or builds one from the model's items
 * and stores it back on the model, and binds it to the inner view. Resume and pause are passed on
 * to that inner view, and back presses are never consumed.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dortatia.android.R;
import com.dortatia.android.sections.model.frame.AccountFrameV1Model;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

public class AccountFrameV1View extends AbstractSectionView<AccountFrameV1Model> {

    private AccountFrameV1Model mAccountFrameV1;
    private OneColumnFrameV1View mMainContentSection;
    private OneColumnFrameV1Model mOneColumnSection;

    public AccountFrameV1View(Context context) {
        super(context);
    }

    public AccountFrameV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Must be found before bindSection, which uses this view without a null check.
            mMainContentSection = (OneColumnFrameV1View) findViewById(R.id.main_content);
        } catch (HandledException e) {
            // nothing to do
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Hook up all subviews to their data.
     */
    @Override
    public void bindSection(AccountFrameV1Model data) {
        mAccountFrameV1 = data;
        // Has to run before onAllDataChanged so that the inner view is bound to a model before it
        // refreshes.
        initializeOneColumn();
        mMainContentSection.onAllDataChanged();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        try {
            mMainContentSection.onResume();
        } catch (HandledException e) {
            // nothing to do
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onPause() {
        try {
            mMainContentSection.onPause();
        } catch (HandledException e) {
            // nothing to do
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private void initializeOneColumn() {
        // Only the first bind builds and binds the column model; later binds keep the existing one
        // and only refresh the inner view.
        if (mOneColumnSection == null) {
            OneColumnFrameV1Model oneColumnFrame = mAccountFrameV1.oneColumnSection;
            if (null == oneColumnFrame) {
                mOneColumnSection = new OneColumnFrameV1Model();
                mOneColumnSection.sections = mAccountFrameV1.items;
                // Storing the new column back on the account model lets later views bound to the
                // same model reuse it instead of building another.
                mAccountFrameV1.oneColumnSection = mOneColumnSection;
            } else {
                mOneColumnSection = oneColumnFrame;
            }
            mOneColumnSection.bindSection(mMainContentSection, mAccountFrameV1.getSectionContext());
        }
    }

}
