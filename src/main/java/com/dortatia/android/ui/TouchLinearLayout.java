/*
 * A LinearLayout that lets outside code decide whether it takes touch events away from its
 * children. When a listener is set, its answer replaces LinearLayout's default interception.
 */
package com.dortatia.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchLinearLayout extends LinearLayout {
    private OnInterceptTouchEventListener mListener;

    public TouchLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mListener != null) {
            // Returning true takes the gesture from the children, and later events go to this
            // layout's onTouchEvent.
            return mListener.onInterceptTouchEvent(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        // Passing null restores the default interception.
        mListener = listener;
    }

    public interface OnInterceptTouchEventListener {
        boolean onInterceptTouchEvent(MotionEvent ev);
    }
}
