package com.dortatia.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.dortatia.android.R;

/**
 * FrameLayout whose height follows its width by a fixed aspect ratio (width over height), so its
 * children are measured against that height. A ratio of 0 measures like a plain FrameLayout. The
 * ratio comes from the layout's app:aspectRatio or from setAspectRatio.
 */
public class ZuFixedAspectRatioFrameLayout extends FrameLayout {

    private float aspectRatio = 0;

    public ZuFixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZuFixedAspectRatioFrameLayout);
        aspectRatio = a.getFloat(R.styleable.ZuFixedAspectRatioFrameLayout_aspectRatio, 0);
        a.recycle();
    }

    public ZuFixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZuFixedAspectRatioFrameLayout, defStyle, 0);
        aspectRatio = a.getFloat(R.styleable.ZuFixedAspectRatioFrameLayout_aspectRatio, 0);
        a.recycle();
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
