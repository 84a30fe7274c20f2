/*
 * Fixes the pager's height to one third of the default display's height in pixels and takes the
 * width from the parent's spec. Both are forced to EXACTLY before the standard ViewPager
 * measurement runs.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

public class HalfScreenHeightViewPager extends ViewPager {
    /**
     * This buffer is reused and refreshed on every measure pass, so the height follows the current
     * display metrics.
     */
    DisplayMetrics displayMetrics = new DisplayMetrics();

    public HalfScreenHeightViewPager(Context context) {
        super(context);
    }

    public HalfScreenHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Example: a 2400 px tall display gives a height spec of exactly 800 px. The width spec's
        // mode is dropped and only its size value is kept.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels / 3, View.MeasureSpec.EXACTLY));
    }
}
