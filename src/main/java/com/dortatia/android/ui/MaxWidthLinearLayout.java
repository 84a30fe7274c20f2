/*
 * A LinearLayout that caps its measured width at a maximum in pixels. The maximum comes from the
 * maxLayoutWidth attribute or a constructor argument. Before normal measuring, onMeasure shrinks
 * the incoming width spec to the cap and keeps its mode.
 */
package com.dortatia.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortatia.android.R;

public class MaxWidthLinearLayout extends LinearLayout {

    /**
     * A value of 0 or less means no cap.
     */
    private final int mMaxWidth;

    public MaxWidthLinearLayout(Context context,
                                int maxWidth) {
        super(context);

        mMaxWidth = maxWidth;
    }

    public MaxWidthLinearLayout(Context context) {
        super(context);

        // Without attributes the cap is 0, so this constructor applies no limit.
        mMaxWidth = 0;
    }

    public MaxWidthLinearLayout(Context context,
                                AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MaxWidthLinearLayout);

        // If the attribute is missing, the value is Integer.MAX_VALUE, which is never below the
        // spec size, so no cap applies.
        mMaxWidth = a.getDimensionPixelSize(R.styleable.MaxWidthLinearLayout_maxLayoutWidth, Integer.MAX_VALUE);

        a.recycle();
    }

    public MaxWidthLinearLayout(Context context,
                                AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);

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
            // For an AT_MOST 1080 spec and a cap of 600, the spec becomes AT_MOST 600; an EXACTLY
            // spec likewise becomes exactly 600.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mMaxWidth, widthMode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
