/*
 * Bottom bar for stepping through pages, with back and next buttons and a circle page indicator.
 * onFinishInflate looks up the buttons and sets their HTML labels, and setData must then be called
 * to attach the listener, because clicks are wired only there. Next is gated: setNextActive swaps
 * its label and background, and taps on next reach the listener only while that flag is true,
 * whereas back always forwards.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.viewpagerindicator.CirclePageIndicator;
import com.dortatia.android.R;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ButtonPager extends LinearLayout implements View.OnClickListener {
    public HtmlTextView mBackButton;
    public HtmlTextView mNextButton;
    /**
     * Gate for onNext; false until setNextActive(true) is called.
     */
    private boolean mActive;

    private CirclePageIndicator mProgressIndicator;
    private ButtonPageClickListener mButtonPageClickListener;

    public ButtonPager(Context context) {
        super(context);
    }

    public ButtonPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            mBackButton = (HtmlTextView) findViewById(R.id.back_button);
            mBackButton.setHtmlFromString(getResources().getString(R.string.button_pager_back));

            mProgressIndicator = (CirclePageIndicator) findViewById(R.id.progress_indicator);

            mNextButton = (HtmlTextView) findViewById(R.id.next_button);
            mNextButton.setHtmlFromString(getResources().getString(R.string.button_pager_next_default));
        } catch (HandledException ex) {
            //Handled Exception
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void setData(ButtonPageClickListener buttonPageClickListener) {
        mButtonPageClickListener = buttonPageClickListener;
        // Both buttons route to this view's onClick, which dispatches by view id.
        mBackButton.setOnClickListener(this);
        mNextButton.setOnClickListener(this);
    }

    /**
     * Exposed so the owner can bind the indicator to its pager; nothing in this class configures
     * it.
     */
    public CirclePageIndicator getProgressIndicator() {
        return mProgressIndicator;
    }

    public void setNextActive(boolean active) {
        mActive = active;
        if (active) {
            mNextButton.setHtmlFromString(getResources().getString(R.string.button_pager_next_active));
            mNextButton.setBackgroundResource(R.color.zu_purple_1);
        } else {
            mNextButton.setHtmlFromString(getResources().getString(R.string.button_pager_next_default));
            // The inactive state clears the purple background with a transparent color rather than
            // a resource.
            mNextButton.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public boolean getNextActive() {
        return mActive;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.back_button:
                    mButtonPageClickListener.onBack();
                    break;

                case R.id.next_button:
                    // Taps on an inactive next button are ignored without notice.
                    if (mActive) {
                        mButtonPageClickListener.onNext();
                    }
                    break;
            }
        } catch (HandledException ex) {
            //Handled Exception
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public interface ButtonPageClickListener {
        void onBack();
        void onNext();
    }
}
