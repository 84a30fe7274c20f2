/*
 * A RecyclerView that can take its size from an aspect ratio, set through XML attributes or
 * setAspectRatio. A non-zero ratio makes one side come from the measure spec and the other equal
 * floor(side × ratio) + 1. Both sides are then handed to the standard measurement as exact sizes.
 * A ratio of 0 leaves measuring unchanged.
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
public class ImageGalleryMediaRecyclerView extends RecyclerView {
    private static final String TAG = ImageGalleryMediaRecyclerView.class.getSimpleName();

    /**
     * The aspect ratio that this view should be measured based on.
     */
    private double mAspectRatio = 0;

    /**
     * Width and height are overwritten on every measure pass that applies the ratio.
     */
    private int width = 0;

    private int height = 0;

    /**
     * Selects which side is given: true derives the width from the height, false (the default)
     * derives the height from the width.
     */
    private boolean mIsWidthMeasuredByHeight = false;

    public ImageGalleryMediaRecyclerView(Context context) {
        super(context);
    }

    public ImageGalleryMediaRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The attributes come from the ZuImageView styleable, so a layout sets this view's ratio
        // and mode with the same XML names.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ZuImageView);
        // The aspect ratio and width-from-height mode are both off by default, and the one-argument
        // constructor keeps those defaults.
        this.mAspectRatio = array.getFloat(R.styleable.ZuImageView_aspectRatio, 0);
        this.mIsWidthMeasuredByHeight = array.getBoolean(R.styleable.ZuImageView_isWidthMeasuredByHeight, false);
        // Recycling is needed after reading so the pooled TypedArray can be reused.
        array.recycle();
    }

    /**
     * Same attribute reading as the two-argument constructor; the default style attribute only
     * goes to the superclass.
     */
    public ImageGalleryMediaRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ZuImageView);
        this.mAspectRatio = array.getFloat(R.styleable.ZuImageView_aspectRatio, 0);
        this.mIsWidthMeasuredByHeight = array.getBoolean(R.styleable.ZuImageView_isWidthMeasuredByHeight, false);
        array.recycle();
    }

    /**
     * Stores the ratio and schedules a new layout, so the next onMeasure uses it. A ratio of 0
     * restores plain measuring.
     */
    public void setAspectRatio(double aspectRatio) {
        this.mAspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an exact 0 skips ratio sizing.
        if (mAspectRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            try {
                if (mIsWidthMeasuredByHeight) {
                    height = View.MeasureSpec.getSize(heightMeasureSpec);
                    // Example: a height of 400 px with ratio 1.2 gives floor(480.0) + 1 = 481 px
                    // of width.
                    width = (int) Math.floor(height * mAspectRatio) + 1;
                    super.onMeasure(MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                } else {
                    width = View.MeasureSpec.getSize(widthMeasureSpec);
                    // Example: a width of 1440 px with ratio 0.5 gives floor(720.0) + 1 = 721 px
                    // of height.
                    height = (int) Math.floor(width * mAspectRatio) + 1;
                    super.onMeasure(MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                }
            } catch (Exception exception) {
                // On any exception the error is logged and the original specs are measured
                // instead, so layout can proceed.
                ErrorHelper.log(exception);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

}
