/*
 * Draws a page indicator sized by the page count. setCount or setViewPager stores the count and
 * asks for a new layout and a redraw, while updatePage only redraws. onMeasure sizes the view to
 * fit every line plus padding, and onDraw centres the row in the space left inside the padding.
 * The two ints count and currentPage are its only page state, and the pager listener keeps
 * currentPage up to date.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dortatia.android.R;
import com.dortatia.android.util.DisplayUtil;

/**
 * Row of short lines, one per page, centred in the view. The current page's line is drawn in the
 * brand color and the others in light gray. The count and page come from a ViewPager or are set
 * directly.
 */
public class LinePageIndicator extends View {

    private static final int LINE_WIDTH_DP = 16;
    private static final int GAP_WIDTH_DP = 4;
    private static final int STROKE_WIDTH_DP = 2;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Line and gap sizes are converted to pixels once, when the view is built.
     */
    private final int lineWidth = DisplayUtil.convertDpToPx(LINE_WIDTH_DP);
    private final int gapWidth = DisplayUtil.convertDpToPx(GAP_WIDTH_DP);
    private int count;
    private int currentPage;

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints share one stroke width, which onMeasure also uses as the content height.
        int strokeWidth = DisplayUtil.convertDpToPx(STROKE_WIDTH_DP);
        selectedPaint.setStrokeWidth(strokeWidth);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.discovery_purple));
        unselectedPaint.setStrokeWidth(strokeWidth);
        unselectedPaint.setColor(ContextCompat.getColor(context, R.color.light_gray));
    }

    /**
     * Takes the page count from the pager's adapter, which must already be set, and follows its
     * page changes.
     */
    public void setViewPager(ViewPager viewPager) {
        setCount(viewPager.getAdapter().getCount());
        updatePage(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only a completed page selection moves the highlight; scrolling between pages
                // does not.
                updatePage(position);
            }
        });
    }

    public void setCount(int count) {
        this.count = count;
        // The count changes the measured width, so the view must be laid out again, not just
        // redrawn.
        requestLayout();
        invalidate();
    }

    public void updatePage(int page) {
        currentPage = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a count of 3 gives 3*16 + 2*4 = 56 dp of lines, while a count of 0 would
        // give -4 dp, which Math.max clamps to 0.
        int width = getPaddingLeft() + getPaddingRight() + Math.max(0, count * lineWidth + (count - 1) * gapWidth);
        int height = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(selectedPaint.getStrokeWidth());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float totalWidth = count * lineWidth + (count - 1) * gapWidth;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float startX = left + i * (lineWidth + gapWidth);
            // A currentPage outside 0..count-1 matches no line, so every line is drawn gray.
            canvas.drawLine(startX, y, startX + lineWidth, y, i == currentPage ? selectedPaint : unselectedPaint);
        }
    }
}
