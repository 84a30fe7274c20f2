/*
 * Sizes an image view to a fixed 1.2 height-to-width ratio after the base class has measured it.
 * One flag, read from the ZuImageView styleable by the attribute constructors, picks whether width
 * sets height or height sets width.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dortatia.android.R;

public class RectangleZuImageView extends ZuImageView {
    /**
     * Stays false when built with only a Context, so instances made that way always derive height
     * from width.
     */
    private boolean mIsWidthMeasuredByHeight = false;

    public RectangleZuImageView(final Context context) {
        super(context);
    }

    public RectangleZuImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ZuImageView);
        // isWidthMeasuredByHeight selects which side drives the other. It defaults to false, so
        // width drives height.
        mIsWidthMeasuredByHeight = array.getBoolean(R.styleable.ZuImageView_isWidthMeasuredByHeight, false);
        array.recycle();
    }

    public RectangleZuImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ZuImageView);
        mIsWidthMeasuredByHeight = array.getBoolean(R.styleable.ZuImageView_isWidthMeasuredByHeight, false);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so getMeasuredWidth and getMeasuredHeight hold the base measurement that is
        // reshaped below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // the height is derived from the width rounded up to an even number
        int evenWidth = (width % 2 != 0) ? width + 1 : width;
        if (!mIsWidthMeasuredByHeight) {
            // Width keeps its measured value and only height uses the even one. Example: width 101
            // gives evenWidth 102 and height 122 (122.4 truncated).
            height = new Double((double) evenWidth * 1.2).intValue();
        } else {
            // Truncates toward zero. Example: height 125 gives width 104 (104.16 truncated).
            width = new Double((double) height / 1.2).intValue();
        }

        setMeasuredDimension(width, height);
    }
}
