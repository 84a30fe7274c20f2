// Stand-in for com.viewpagerindicator.CirclePageIndicator (the published library is an apklib built on the old
// support ViewPager; not usable). One dot per page of an androidx ViewPager; the current page's dot is filled
// and the dots follow page changes and adapter changes. Reads no XML attributes.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Unlike the library, the filled dot jumps on page selection instead of sliding while a page is
 * dragged, and touches on the indicator never change pages.
 */
public class CirclePageIndicator extends View {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener =
            (pager, oldAdapter, newAdapter) -> observe(newAdapter);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(Color.LTGRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.DKGRAY);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        strokePaint.setColor(Color.TRANSPARENT);
    }

    /**
     * A null pager or one without an adapter gives zero dots here, where the library throws
     * IllegalStateException for a missing adapter.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterChangeListener);
            observe(pager.getAdapter());
        } else {
            observe(null);
        }
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    /** Number of dots for the pager's adapter. */
    protected int getDotCount(@NonNull PagerAdapter adapter) {
        // The library has no such hook; it reads the adapter count directly.
        return adapter.getCount();
    }

    /** Dot that stands for the given pager position. */
    protected int getDotIndex(@NonNull PagerAdapter adapter, int position) {
        return position;
    }

    private void observe(@Nullable PagerAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        requestLayout();
        invalidate();
    }

    private int count() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        return adapter == null ? 0 : getDotCount(adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        int width = getPaddingLeft() + getPaddingRight() + (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * radius * 2);
        int height = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(2 * radius + strokePaint.getStrokeWidth());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int current = getDotIndex(adapter, viewPager.getCurrentItem());
        // Dots sit four radii apart centre to centre; the library spaces them three radii apart.
        float step = 4 * radius;
        float total = (count - 1) * step;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = startX + i * step;
            canvas.drawCircle(cx, cy, radius, i == current ? fillPaint : pagePaint);
            if (strokePaint.getColor() != Color.TRANSPARENT) {
                canvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }
    }
}
