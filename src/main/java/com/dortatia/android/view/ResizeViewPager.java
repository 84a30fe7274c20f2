/*
 * Makes a pager whose height matches its selected page. A page-change listener records the
 * selected index and requests layout. onMeasure then measures the child at that index with
 * unbounded height and passes its height to the base class as an exact size.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

/**
 * A ViewPager able to resize itself to the children's size.
 */
public class ResizeViewPager extends NonSwipeViewPager {

    private int page = 0;

    public ResizeViewPager(Context context) {
        super(context);
        addPageChangeListener();
        // Keeps up to 100 pages on each side attached, so the child for the selected index stays
        // available to measure.
        setOffscreenPageLimit(100);
    }

    public ResizeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPageChangeListener();
        setOffscreenPageLimit(100);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            View view = getChildAt(page);
            if (view != null) {
                // Example: a child that measures 480px tall makes the height spec EXACTLY 480,
                // whatever the parent offered.
                view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
            }
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        // If the child is missing or measuring fails, the original height spec passes through
        // unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void addPageChangeListener() {
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int page) {
                ResizeViewPager.this.page = page;
                requestLayout();
            }
        });
    }
}
