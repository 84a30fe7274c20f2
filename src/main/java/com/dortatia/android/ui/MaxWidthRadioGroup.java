/*
 * A RadioGroup with the same width cap as MaxWidthLinearLayout, read from the same maxLayoutWidth
 * attribute. onMeasure shrinks the width spec before normal measuring.
 */
package com.dortatia.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.dortatia.android.R;

public class MaxWidthRadioGroup extends RadioGroup {

    private final int mMaxWidth;

    public MaxWidthRadioGroup(Context context) {
        super(context);

        // Zero disables the cap for views built in code.
        mMaxWidth = 0;
    }

    public MaxWidthRadioGroup(Context context,
                              AttributeSet attrs) {
        super(context, attrs);

        // Uses MaxWidthLinearLayout's styleable, so the same XML attribute works on both views; a
        // missing attribute gives Integer.MAX_VALUE, meaning no cap.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MaxWidthLinearLayout);

        mMaxWidth = a.getDimensionPixelSize(R.styleable.MaxWidthLinearLayout_maxLayoutWidth, Integer.MAX_VALUE);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        // Check to see if the max width is set and contstrains the current width. Values of 0 or less than can be ignored.
        if (mMaxWidth > 0 &&
            mMaxWidth < widthSize) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            // A spec of EXACTLY 900 with a cap of 500 becomes EXACTLY 500; specs already at or
            // below the cap pass through as they are.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mMaxWidth, widthMode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
