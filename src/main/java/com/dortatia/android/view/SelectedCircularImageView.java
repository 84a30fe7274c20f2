/*
 * Image view that, while shouldDrawCircle is true, strokes a circle outline over its image after
 * the image itself has been drawn. setupPaint must run before any draw with the flag set, because
 * onDraw uses circlePaint as it stands. The circle is centred in the view, and its radius is half
 * the width less the stroke width.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

/**
 * An image view that draws a circle centered on the image, if that should be drawn.
 *
 */
public class SelectedCircularImageView extends AppCompatImageView {

    private static final float STROKE_WIDTH = 8.0f;

    /**
     * Changing this flag does not invalidate the view, so the change shows on the next redraw.
     */
    public boolean shouldDrawCircle = false;
    Paint circlePaint;

    public SelectedCircularImageView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    public SelectedCircularImageView(Context context) {

        this(context, null);
    }

    public SelectedCircularImageView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public void setupPaint(String colorStr) {

        // Only the first call builds the paint. Later calls, even with another color string, leave
        // the first color in place.
        if (circlePaint == null) {

            circlePaint = new Paint();

            circlePaint.setAntiAlias(true);
            circlePaint.setStyle(Paint.Style.STROKE);

            int color = ColorHelper.parseColor(colorStr);
            circlePaint.setColor(color);

            circlePaint.setStrokeWidth(STROKE_WIDTH);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        try {
            if (shouldDrawCircle) {

                // Example: in a 100 by 80 view the circle is centred at (50, 40) with radius 42.
                // Because the 8 px stroke straddles the radius, its outer edge reaches 46, 4 px
                // inside the view's edge.
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                        (getWidth() / 2f) - STROKE_WIDTH, circlePaint);
            }

        } catch (HandledException e) {

            //
            //  Handled
            //

        } catch (Throwable t) {

            // A drawing failure is logged so it does not propagate out of onDraw.
            ErrorHelper.log(t);
        }
    }

}
