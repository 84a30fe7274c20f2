/*
 * A RecyclerView that can size itself from an aspect ratio read from layout attributes or set
 * later. With a non-zero ratio, one side comes from the incoming measure spec and the other is
 * that side times the ratio, rounded down, plus one. Both are then passed to the standard
 * measurement as exact sizes. With a ratio of 0 it measures like a plain RecyclerView.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.util.ErrorHelper;

/**
 * An extension of the {@link RecyclerView} that allows an optional aspect ratio to be specified that causes the height
 * of the view to be set based on that aspect ratio.
 */
public class ImageGalleryMediaDialogRecyclerView extends RecyclerView {
    private static final String TAG = ImageGalleryMediaDialogRecyclerView.class.getSimpleName();

    /**
     * The aspect ratio that this view should be measured based on.
     */
    private double mAspectRatio = 0;

    /**
     * Width and height hold the dimensions computed in the latest measure pass that used the
     * ratio.
     */
    private int width = 0;

    private int height = 0;

    /**
     * When true, the height is taken from the spec and the width is derived. When false, the
     * default, the width is given and the height is derived.
     */
    private boolean mIsWidthMeasuredByHeight = false;

    public ImageGalleryMediaDialogRecyclerView(Context context) {
        super(context);
    }

    public ImageGalleryMediaDialogRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Reads the ZuImageView styleable, so the same aspectRatio and isWidthMeasuredByHeight XML
        // attributes apply to this view.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ZuImageView);
        // The aspect ratio and width-from-height mode both default to off, and the one-argument
        // constructor leaves them that way.
        this.mAspectRatio = array.getFloat(R.styleable.ZuImageView_aspectRatio, 0);
        this.mIsWidthMeasuredByHeight = array.getBoolean(R.styleable.ZuImageView_isWidthMeasuredByHeight, false);
        // The TypedArray is recycled once both values are read, so its storage can be reused.
        array.recycle();
    }

    /**
     * Reads the same two attributes as the two-argument constructor, with the default style
     * attribute also passed to the superclass.
     */
    public ImageGalleryMediaDialogRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ZuImageView);
        this.mAspectRatio = array.getFloat(R.styleable.ZuImageView_aspectRatio, 0);
        this.mIsWidthMeasuredByHeight = array.getBoolean(R.styleable.ZuImageView_isWidthMeasuredByHeight, false);
        array.recycle();
    }

    /**
     * The new ratio takes effect on the layout pass that requestLayout schedules. Passing 0 turns
     * ratio sizing off.
     */
    public void setAspectRatio(double aspectRatio) {
        this.mAspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact comparison with 0 is the off switch; any other value goes through ratio sizing.
        if (mAspectRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            try {
                if (mIsWidthMeasuredByHeight) {
                    height = View.MeasureSpec.getSize(heightMeasureSpec);
                    // Example: a height of 600 px with ratio 1.5 gives floor(900.0) + 1 = 901 px
                    // of width, one pixel above the floor of the product.
                    width = (int) Math.floor(height * mAspectRatio) + 1;
                    super.onMeasure(MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                } else {
                    width = View.MeasureSpec.getSize(widthMeasureSpec);
                    // Example: a width of 1080 px with ratio 0.75 gives floor(810.0) + 1 = 811 px
                    // of height.
                    height = (int) Math.floor(width * mAspectRatio) + 1;
                    super.onMeasure(MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                }
            } catch (Exception exception) {
                // If ratio measuring throws, the error is logged and the view falls back to the
                // specs it was given, so measuring still completes.
                ErrorHelper.log(exception);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
