/*
 * Image view that sizes itself from the drawable's aspect ratio when adjust-view-bounds is on and
 * exactly one of the two measure specs is EXACTLY. The overridden setter records the flag so
 * onMeasure can read it. isInScrollingContainer walks the parent chain to decide whether the
 * scaled size may exceed the spec or is clamped to it. Every other case falls back to the platform
 * measurement.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AdjustableImageView extends ImageView {

    /**
     * Copy of the flag given to setAdjustViewBounds, kept so onMeasure can test it.
     */
    boolean mAdjustViewBounds;

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        mAdjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable drawable = getDrawable();

        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return; // nothing to do
        }

        if (mAdjustViewBounds) {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();

            int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);

            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);

            if (w <= 0 || h <= 0) {
                // no usable intrinsic size
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else if (heightMode == View.MeasureSpec.EXACTLY && widthMode != View.MeasureSpec.EXACTLY) {
                // scale to fit exact height
                w = w * maxHeight / h;
                // Width scales by the same ratio as height: a 200x100 drawable with an exact
                // height of 300 gets 200*300/100 = 600 wide.
                h = maxHeight;
                // Inside a scrolling container the full scaled size is kept. Otherwise both sides
                // are clamped to the spec sizes, so the 600 becomes maxWidth when maxWidth is
                // smaller.
                if (isInScrollingContainer()) {
                    setMeasuredDimension(w, h);
                } else {
                    setMeasuredDimension(Math.min(w, maxWidth), Math.min(h, maxHeight));
                }
            } else if (widthMode == View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.EXACTLY) {
                // scale to fit exact width
                h = h * maxWidth / w;
                // Mirror case: a 200x100 drawable at an exact width of 400 gets a height of
                // 100*400/200 = 200.
                w = maxWidth;
                if (isInScrollingContainer()) {
                    setMeasuredDimension(w, h);
                } else {
                    setMeasuredDimension(Math.min(w, maxWidth), Math.min(h, maxHeight));
                }
            } else {
                // no exact size specified
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public boolean isInScrollingContainer() {
        ViewParent p = getParent();
        // A parent that delays child pressed state counts as scrolling. The walk stops at the
        // first parent that is not a ViewGroup, such as the view root.
        while (p != null && p instanceof ViewGroup) {
            if (((ViewGroup) p).shouldDelayChildPressedState()) {
                return true;
            }
            p = p.getParent();
        }
        return false;
    }
}
