/*
 * After normal measuring, measures again with the width cut to the widest laid-out line plus the
 * compound paddings. Wrapped text then leaves no spare width on the right.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class WrapWidthTextView extends AppCompatTextView {

    public WrapWidthTextView(Context context) {
        super(context);
    }

    public WrapWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        Layout layout = getLayout();
        if(layout != null){
            int width = (int)Math.ceil(getMaxLineWidth(layout)) + getCompoundPaddingLeft()+getCompoundPaddingRight();
            // Keeps the original spec mode, so only the size changes on the second pass.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)),heightMeasureSpec);
        }
    }

    private float getMaxLineWidth(Layout layout){
        float maxWidth=0.0f;
        // Uses the layout from the first pass; a layout with no lines yields 0.
        final int lines = layout.getLineCount();
        for(int i=0; i<lines; i++) {
            if (layout.getLineWidth(i) > maxWidth) {
                maxWidth = layout.getLineWidth(i);
            }
        }
        return maxWidth;
    }
}
