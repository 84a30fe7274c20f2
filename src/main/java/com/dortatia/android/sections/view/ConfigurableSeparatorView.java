/*
 * Draws a separator whose size, padding and colors come from a model. The view's background color
 * fills its whole area, padding included. A ColorDrawable made from the foreground color is drawn
 * inside the padding, so the horizontal inset shows the background on both sides. Height and inset
 * each use a dp value when it is positive and otherwise a raw pixel value from the model.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.model.panel.fullwidth.ConfigurableSeparatorV1Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;

public class ConfigurableSeparatorView extends AppCompatImageView {

    public ConfigurableSeparatorView(Context context) {
        super(context);
    }

    public ConfigurableSeparatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfigurableSeparatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindView(ConfigurableSeparatorV1Model separator) {
        // Custom margins take priority; the shared left/right margin helper runs only when
        // applyCustomMargins returns false.
        if (!separator.applyCustomMargins(this)) {
            BindHelper.setLeftRightMargin(this, separator);
        }

        // Layout params must already exist, as after inflation into a parent; this code does not
        // create them.
        ViewGroup.LayoutParams params = getLayoutParams();
        // Example: height 1 becomes convertDpToPx(1) pixels, while height 0 uses heightPixels with
        // no conversion.
        if (separator.height > 0) {
            params.height = DisplayUtil.convertDpToPx(separator.height);
        } else {
            params.height = separator.heightPixels;
        }
        setLayoutParams(params);

        // Only left and right padding change; top and bottom keep their current values.
        if (separator.inset > 0) {
            setPadding(DisplayUtil.convertDpToPx(separator.inset), getPaddingTop(),
                    DisplayUtil.convertDpToPx(separator.inset), getPaddingBottom());
        } else {
            setPadding(separator.horizontalPaddingPixels, getPaddingTop(),
                    separator.horizontalPaddingPixels, getPaddingBottom());
        }
        // Unlike the foreground, the background goes through the two-argument parseColor with the
        // almost_white resource color as the second argument, and is not wrapped in a catch.
        setBackgroundColor(ColorHelper.parseColor(separator.backgroundColor, getResources().getColor(R.color.almost_white)));

        // A null or empty foreground clears the image, so only the background shows.
        if (!TextUtils.isEmpty(separator.foregroundColor)) {
            try {
                ColorDrawable separatorColor = new ColorDrawable(ColorHelper.parseColor(separator.foregroundColor));
                setImageDrawable(separatorColor);
            } catch (IllegalArgumentException e) {
                ErrorHelper.log("Unknown color: \"" + separator.foregroundColor + "\"", e);
                setImageDrawable(null);
            }
        } else {
            setImageDrawable(null);
        }
    }
}
