package com.dortatia.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dortatia.android.R;

/**
 * ImageView whose height follows its measured width by a fixed aspect ratio (width over height),
 * e.g. 2.0 gives a view half as tall as it is wide. A ratio of 0 measures like a plain ImageView.
 */
public class ZuFixedAspectRatioImageView extends AppCompatImageView {

    private double aspectRatio = 0;

    public ZuFixedAspectRatioImageView(Context context) {
        super(context);
    }

    public ZuFixedAspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAspectRatio(attrs);
    }

    public ZuFixedAspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAspectRatio(attrs);
    }

    /**
     * The ZuImageView styleable holds the ratio, as in the image gallery views.
     */
    private void readAspectRatio(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ZuImageView);
        aspectRatio = array.getFloat(R.styleable.ZuImageView_aspectRatio, 0);
        array.recycle();
    }

    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /**
     * This view sizes by aspect ratio only; subclasses that size by weight override this.
     */
    public void setWeight(int weight) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A NaN ratio, e.g. 0.0 / 0.0 from an empty image list, fails this test as well.
        if (aspectRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) Math.round(width / aspectRatio));
        }
    }
}
