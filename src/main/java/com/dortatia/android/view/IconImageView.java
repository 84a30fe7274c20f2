/*
 * An ImageView measured as a fixed square of iconSize pixels, with a 6 pt bottom padding,
 * converted to pixels, applied on every measure pass.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dortatia.android.util.DisplayUtil;

public class IconImageView extends ImageView {
    private static final String TAG = IconImageView.class.getSimpleName();

    /**
     * Side length in pixels. Only the two-argument constructor sets it, so views made by the other
     * constructors measure as 0 by 0.
     */
    private int iconSize;

    public IconImageView(Context context) {
        super(context);
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IconImageView(Context context, int iconSize) {
        super(context);
        this.iconSize = iconSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measurement runs first, but its result is then replaced by the square size
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int paddingBottomPx = DisplayUtil.convertPtToPx(6);
        setPadding(0, 0, 0, paddingBottomPx);
        setMeasuredDimension(iconSize, iconSize);
    }
}
