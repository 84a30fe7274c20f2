/*
 * Turns off swipe paging on a ViewPager unless setPagingEnabled(true) is called. Both touch
 * handlers defer to ViewPager only when the flag is set; otherwise they consume nothing and return
 * false.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

public class NonSwipeViewPager extends ViewPager {

    /**
     * Starts false, so a new pager ignores swipes until enabled.
     */
    private boolean swipeable = false;

    public NonSwipeViewPager(Context context) {
        super(context);
    }

    public NonSwipeViewPager(Context context, AttributeSet attribute) {
        super(context, attribute);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            if (this.swipeable) {
                return super.onTouchEvent(event);
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        try {
            if (this.swipeable) {
                // Returning false instead keeps the pager from stealing touches, so child views
                // still receive them.
                return super.onInterceptTouchEvent(event);
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.swipeable = enabled;
    }

}
