/*
 * Pager adapter base that also reports a count of real items through getRealCount.
 */
package com.dortatia.android.view;

import androidx.viewpager.widget.PagerAdapter;

public abstract class AbstractInfinitePagerAdapter extends PagerAdapter {
    public abstract int getRealCount();
}
