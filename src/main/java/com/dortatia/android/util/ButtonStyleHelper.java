package com.dortatia.android.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.annotation.ColorInt;

import com.dortatia.android.network.dto.BorderStyle;
import com.dortatia.android.network.dto.ColorStyle;

/**
 * Backgrounds and text colours for server-styled buttons. Pressed uses the active colour,
 * selected or focused the focused colour, and every other state the default colour.
 */
public class ButtonStyleHelper {

    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] FOCUSED = {android.R.attr.state_focused};
    private static final int[] DEFAULT = {};

    public static Drawable makeButtonSelector(@ColorInt int active, @ColorInt int focused, @ColorInt int defaultColor) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(PRESSED, new ColorDrawable(active));
        selector.addState(SELECTED, new ColorDrawable(focused));
        selector.addState(FOCUSED, new ColorDrawable(focused));
        selector.addState(DEFAULT, new ColorDrawable(defaultColor));
        return selector;
    }

    /**
     * A missing active or focused colour falls back to the default colour.
     */
    public static Drawable makeButtonSelector(ColorStyle colorStyle) {
        int defaultColor = ColorHelper.parseColor(colorStyle.defaultColor);
        return makeButtonSelector(ColorHelper.parseColor(colorStyle.active, defaultColor),
                ColorHelper.parseColor(colorStyle.focused, defaultColor), defaultColor);
    }

    public static ColorStateList makeButtonTextSelector(@ColorInt int active, @ColorInt int focused, @ColorInt int defaultColor) {
        return new ColorStateList(new int[][]{PRESSED, SELECTED, FOCUSED, DEFAULT},
                new int[]{active, focused, focused, defaultColor});
    }

    /**
     * A missing active or focused colour falls back to the default colour.
     */
    public static ColorStateList makeButtonTextSelector(ColorStyle colorStyle) {
        int defaultColor = ColorHelper.parseColor(colorStyle.defaultColor);
        return makeButtonTextSelector(ColorHelper.parseColor(colorStyle.active, defaultColor),
                ColorHelper.parseColor(colorStyle.focused, defaultColor), defaultColor);
    }

    public static void setButtonColor(View button, @ColorInt int color) {
        button.setBackgroundColor(color);
    }

    public static void setButtonColor(View button, String color) {
        setButtonColor(button, ColorHelper.parseColor(color));
    }

    /**
     * A filled rectangle with the style's border; width and radius are given in points.
     */
    public static Drawable createBorderDrawable(BorderStyle borderStyle, @ColorInt int backgroundColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setStroke(DisplayUtil.convertPtToPx(borderStyle.borderWidth), ColorHelper.parseColor(borderStyle.borderColor));
        drawable.setCornerRadius(DisplayUtil.convertPtToPx(borderStyle.cornerRadius));
        return drawable;
    }
}
