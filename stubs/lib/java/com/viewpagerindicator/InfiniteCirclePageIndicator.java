// Stand-in for com.viewpagerindicator.InfiniteCirclePageIndicator (not in any served library). Like
// CirclePageIndicator, for the app's looping pagers: an AbstractInfinitePagerAdapter repeats its items, so there
// is one dot per real item and the current dot is the position modulo that count.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dortatia.android.view.AbstractInfinitePagerAdapter;

public class InfiniteCirclePageIndicator extends CirclePageIndicator {

    public InfiniteCirclePageIndicator(Context context) {
        super(context);
    }

    public InfiniteCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfiniteCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getDotCount(@NonNull PagerAdapter adapter) {
        return adapter instanceof AbstractInfinitePagerAdapter
                ? ((AbstractInfinitePagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    @Override
    protected int getDotIndex(@NonNull PagerAdapter adapter, int position) {
        int count = getDotCount(adapter);
        return count == 0 ? 0 : position % count;
    }
}
