/*
 * A ViewPager that sizes its height to its first child page instead of filling the parent. After
 * normal measuring, each child is measured again at the pager's inner width. The child at index 0
 * sets the height: its measured height plus padding, bounded by the height spec. With
 * heightFromFirstItem set, the first positive height is locked in for later passes. The class can
 * also attach an ImpressionViewPager once an ItemsPagerAdapter is set, and it scrolls one page at
 * a time with animation.
 */
package com.dortatia.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortatia.android.R;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.impressions.ImpressionViewPager;
import com.dortatia.android.view.ItemsPagerAdapter;

/**
 * Class to handle wrapping the contents of its adapter.
 */
public class WrapContentHeightViewPager extends ViewPager {
    /**
     * Only the attribute constructor reads this flag; the one-argument constructor leaves it
     * false.
     */
    private boolean setHeightFromFirstItemsHeight;
    /**
     * Once true it stays true, and later measure passes reuse newHeight without working it out
     * again.
     */
    private boolean heightIsLockedIn;
    /**
     * The last height taken from the first child; while it is 0, the height from super.onMeasure
     * is kept.
     */
    private int newHeight;

    private ImpressionViewPager impressionViewPager;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.WrapContentHeightViewPager);
        setHeightFromFirstItemsHeight = a.getBoolean(R.styleable.WrapContentHeightViewPager_heightFromFirstItem, false);
        a.recycle();
    }

    public void setImpressionViewPager(@NonNull PanelModel panelModel) {
        // Created only once, so later calls are ignored even when a different panel model is
        // passed.
        if (impressionViewPager == null) {
            PagerAdapter adapter = getAdapter();
            if (!(adapter instanceof ItemsPagerAdapter)) {
                // The adapter must be an ItemsPagerAdapter and must be set first, because the
                // impression tracker is built from it.
                throw new IllegalStateException("The ViewPager Adapter must be set before calling setImpressionViewPager.");
            }

            this.impressionViewPager = new ImpressionViewPager(this, (ItemsPagerAdapter) adapter, panelModel);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call runs first so that getMeasuredWidth is valid for building the child width
        // spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        try {
            // For a measured width of 1080 with 16 px padding on each side, children are measured
            // at exactly 1048.
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);

            int childCount = getChildCount();
            if (childCount > 0) {
                for (int child = 0; child < childCount; child++) {
                    View childView = getChildAt(child);

                    if (childView != null) {
                        // Children get the pager's own height spec, so under UNSPECIFIED they
                        // report their natural height.
                        childView.measure(childWidthMeasureSpec, heightMeasureSpec);

                        if (child == 0 && heightIsLockedIn == false) {
                            // Only the child at index 0 decides the height; other children are
                            // measured but do not affect it.
                            newHeight = measureHeight(heightMeasureSpec, childView);
                            if (setHeightFromFirstItemsHeight && newHeight > 0) {
                                heightIsLockedIn = true;
                            }
                        }
                    }
                }
            }

            if (newHeight > 0) {
                // Replaces only the height; the width from super.onMeasure is kept.
                setMeasuredDimension(getMeasuredWidth(), newHeight);
            }
        } catch (HandledException ignore) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // For EXACTLY 500 the result is 500 whatever the child's size.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Set the height based on the height of the view, padding, and the specified size.
            if (view != null) {
                // For a child of 350 with 8 px top and bottom padding, this gives 366 (UNSPECIFIED
                // keeps it as it is).
                result = view.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
            if (specMode == MeasureSpec.AT_MOST) {
                // Under AT_MOST 400, 366 stays 366, but a 420 child plus padding (436) is cut to
                // 400.
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    public void scrollToNextItem() {
        // At the last page ViewPager clamps the index, so nothing moves.
        setCurrentItem(getCurrentItem() + 1, true);
    }

    public void scrollToPreviousItem() {
        setCurrentItem(getCurrentItem() - 1, true);
    }
}
