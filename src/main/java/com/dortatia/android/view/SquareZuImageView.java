/*
 * Makes the view square, or two to one when the inherited weight is 2, by adjusting the size the
 * superclass measures. The side that is derived depends on mIsWidthMeasuredByHeight, which comes
 * from the constructor flag or the XML attribute.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dortatia.android.R;

/**
 * A custom dortatia image view that measures itself as a square from its measured width, or from its
 * measured height when the width is measured by the height. With a weight of 2 the other side is half as long.
 */

public class SquareZuImageView extends ZuImageView {

    /**
     * False means the height follows the width.
     */
    private boolean mIsWidthMeasuredByHeight = false;

    public SquareZuImageView(final Context context) {
        super(context);
    }

    public SquareZuImageView(final Context context, final boolean isWidthMeasuredByHeight) {
        super(context);
        mIsWidthMeasuredByHeight = isWidthMeasuredByHeight;
    }

    public SquareZuImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Reads the flag from the ZuImageView styleable, defaults it to false, and recycles the
        // array.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ZuImageView);
        mIsWidthMeasuredByHeight = typedArray.getBoolean(R.styleable.ZuImageView_isWidthMeasuredByHeight, false);
        typedArray.recycle();
    }

    public SquareZuImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ZuImageView);
        mIsWidthMeasuredByHeight = typedArray.getBoolean(R.styleable.ZuImageView_isWidthMeasuredByHeight, false);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int myWidth = getMeasuredWidth();
        int myHeight = getMeasuredHeight();

        if (!mIsWidthMeasuredByHeight) {
            if (weight == 2) {
                // myWidth / 2 is integer division done before ceil, so a width of 101 gives a
                // height of 50.
                myHeight = (int) Math.ceil(myWidth / 2);
            } else {
                myHeight = myWidth;
            }
        } else {
            if (weight == 2) {
                myWidth = (int) Math.ceil(myHeight / 2);
            } else {
                myWidth = myHeight;
            }
        }
        // The adjusted size must be stored with setMeasuredDimension for it to take effect.
        setMeasuredDimension(myWidth, myHeight);
    }
}
