/*
 * A ScrollView that takes over a touch stream only when its own interception logic agrees and the
 * gesture detector reports a drag moving more vertically than horizontally. Sideways swipes are
 * left to child views.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class TouchInterceptingScrollView extends ScrollView
{
    private GestureDetector mGestureDetector;

    View.OnTouchListener mGestureListener;


    public TouchInterceptingScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Short-circuit: the detector sees an event only when super would intercept it. On a down
        // event the detector answers false, so interception waits for a scroll.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    // Return false if we're scrolling in the x direction
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // For example, distanceX 12 and distanceY 4 return false.
            return (Math.abs(distanceY) > Math.abs(distanceX));
        }
    }
}
