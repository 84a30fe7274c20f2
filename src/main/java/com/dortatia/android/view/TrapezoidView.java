/*
 * Draws a filled quadrilateral spanning the view, with each corner pulled inward by pixel offsets
 * read from TrapezoidView XML attributes. The attributes are read once at construction. The shape
 * is built in onSizeChanged each time the size is set or changes, and onDraw paints it only after
 * that has happened. The fill color comes from the color attribute or from setColor. All offsets
 * default to zero, which gives a full rectangle.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

public class TrapezoidView extends View {

    /**
     * Null until the first onSizeChanged; onDraw skips drawing while it is null.
     */
    private ShapeDrawable trapezoid;

    private int color = 0; // Color.TRANSPARENT
    /**
     * Offsets are in pixels and measured from their own corner inward: X from the left or right
     * edge, Y from the top or bottom edge.
     */
    private int offsetTopLeftX = 0;
    private int offsetTopLeftY = 0;
    private int offsetTopRightX = 0;
    private int offsetTopRightY = 0;
    private int offsetBottomRightX = 0;
    private int offsetBottomRightY = 0;
    private int offsetBottomLeftX = 0;
    private int offsetBottomLeftY = 0;

    public TrapezoidView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWithAttributes(attrs);
    }


    public TrapezoidView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithAttributes(attrs);
    }

    private void initWithAttributes(@Nullable AttributeSet attrs) {

        try {
            TypedArray appearance = getContext().obtainStyledAttributes(attrs, R.styleable.TrapezoidView);

            // The current field values act as defaults, so an absent attribute leaves a zero
            // offset or the transparent color.
            color = appearance.getColor(R.styleable.TrapezoidView_color, color);

            offsetTopLeftX = appearance.getDimensionPixelSize(R.styleable.TrapezoidView_offsetTopLeftX, offsetTopLeftX);
            offsetTopLeftY = appearance.getDimensionPixelSize(R.styleable.TrapezoidView_offsetTopLeftY, offsetTopLeftY);

            offsetTopRightX = appearance.getDimensionPixelSize(R.styleable.TrapezoidView_offsetTopRightX, offsetTopRightX);
            offsetTopRightY = appearance.getDimensionPixelSize(R.styleable.TrapezoidView_offsetTopRightY, offsetTopRightY);

            offsetBottomRightX = appearance.getDimensionPixelSize(R.styleable.TrapezoidView_offsetBottomRightX, offsetBottomRightX);
            offsetBottomRightY = appearance.getDimensionPixelSize(R.styleable.TrapezoidView_offsetBottomRightY, offsetBottomRightY);

            offsetBottomLeftX = appearance.getDimensionPixelSize(R.styleable.TrapezoidView_offsetBottomLeftX, offsetBottomLeftX);
            offsetBottomLeftY = appearance.getDimensionPixelSize(R.styleable.TrapezoidView_offsetBottomLeftY, offsetBottomLeftY);

            appearance.recycle();
        } catch (HandledException hex) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void setColor(int color) {
        this.color = color;
        // Before the shape exists only the field is stored; onSizeChanged then applies it when it
        // builds the paint.
        if (trapezoid != null) {
            trapezoid.getPaint().setColor(color);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            Path trapezoidPath = new Path();

            // Corners are added clockwise from top-left, and right and bottom offsets are
            // subtracted from w and h. Example: w=200, h=100, offsetTopLeftX=40 and all others
            // zero give (40,0), (200,0), (200,100), (0,100), a slanted left edge.
            trapezoidPath.moveTo(offsetTopLeftX, offsetTopLeftY);
            trapezoidPath.lineTo(w - offsetTopRightX, offsetTopRightY);
            trapezoidPath.lineTo(w - offsetBottomRightX, h - offsetBottomRightY);
            trapezoidPath.lineTo(offsetBottomLeftX, h - offsetBottomLeftY);

            // The PathShape's standard size equals the bounds set below, so the path is drawn at
            // 1:1 scale.
            trapezoid = new ShapeDrawable(new PathShape(trapezoidPath, w, h));

            // FILL_AND_STROKE with a 1 px stroke paints the edge pixels as well as the interior.
            trapezoid.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            trapezoid.getPaint().setStrokeWidth(1f);
            trapezoid.getPaint().setColor(color);
            trapezoid.setBounds(0, 0, w, h);
        } catch (HandledException hex) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            if (trapezoid != null)
                trapezoid.draw(canvas);
        } catch (HandledException hex) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}
