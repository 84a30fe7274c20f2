package com.dortatia.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.dortatia.android.R;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.SpanView;
import com.dortatia.android.util.SpannableCopyIconMapHelper;
import com.dortatia.android.util.SpannableCopyStyleMapHelper;

import org.sufficientlysecure.htmltextview.Html;
import org.sufficientlysecure.htmltextview.HtmlTagHandler;

/**
 * Button that shows HTML text and draws its background either from one of the fixed app styles or
 * from the colors of a sections Button. Each setStyle call replaces the whole background.
 */
public class ZuButton extends AppCompatButton implements SpanView {

    public enum ButtonStyle {
        PRIMARY, PRIMARY_TALL, SECONDARY, SECONDARY_TALL, LINK_TALL
    }

    public enum ButtonHeight {
        REGULAR(36), TALL(48);

        private final int heightDp;

        ButtonHeight(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    private static final int DEFAULT_CORNER_RADIUS_DP = 4;
    private static final int BORDER_WIDTH_DP = 1;
    /**
     * A style without its own pressed color darkens its background by this fraction of black.
     */
    private static final float PRESSED_DARKEN_RATIO = 0.2f;

    public ZuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZuButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Spans in the HTML carry their own styling, which all caps would strip. A tint from the theme's
     * button style would recolor every background set later, by setStyle or by the caller.
     */
    private void init() {
        setAllCaps(false);
        setSupportBackgroundTintList(null);
    }

    /**
     * Renders like HtmlTextView, with the app's css class styles and icons. A null string clears the
     * text.
     */
    @Override
    public void setHtmlFromString(@Nullable String html) {
        setText(html == null ? "" : Html.fromHtml(html, new HtmlTagHandler(),
                new SpannableCopyStyleMapHelper(), new SpannableCopyIconMapHelper()));
    }

    @Override
    public void setHtmlFromStringResource(int resId) {
        setHtmlFromString(getContext().getString(resId));
    }

    /**
     * Primary styles are filled with the brand color, secondary ones are outlined in it on white,
     * and the link style has no background.
     */
    public void setStyle(ButtonStyle style) {
        final int brandColor = ContextCompat.getColor(getContext(), R.color.discovery_purple);
        final int white = ContextCompat.getColor(getContext(), R.color.white);
        switch (style) {
            case PRIMARY:
            case PRIMARY_TALL:
                applyStyle(brandColor, null, darken(brandColor), white, true, DEFAULT_CORNER_RADIUS_DP);
                break;
            case SECONDARY:
            case SECONDARY_TALL:
                applyStyle(white, brandColor, darken(white), brandColor, true, DEFAULT_CORNER_RADIUS_DP);
                break;
            case LINK_TALL:
                applyStyle(Color.TRANSPARENT, null, Color.TRANSPARENT,
                        ContextCompat.getColor(getContext(), R.color.link_blue), false, 0);
                break;
        }
        boolean tall = style == ButtonStyle.PRIMARY_TALL || style == ButtonStyle.SECONDARY_TALL
                || style == ButtonStyle.LINK_TALL;
        applyHeight(tall ? ButtonHeight.TALL : ButtonHeight.REGULAR);
    }

    public void setStyle(Button button, ButtonHeight height) {
        setStyle(button, height, true);
    }

    /**
     * Uses the button's background, border and pressed colors. Its text is set separately with
     * setHtmlFromString.
     */
    public void setStyle(Button button, ButtonHeight height, boolean roundedCorners) {
        setStyle(button.backgroundColor, button.borderColor, button.pressedColor, height,
                roundedCorners, DEFAULT_CORNER_RADIUS_DP);
    }

    /**
     * A null or unparseable border draws none, and a missing pressed color darkens the background.
     * The text color is left to the HTML spans. The radius is in dp and only used when
     * roundedCorners is set.
     */
    public void setStyle(String backgroundColor, @Nullable String borderColor, @Nullable String pressedColor,
                         ButtonHeight height, boolean roundedCorners, int cornerRadiusDp) {
        final int background = ColorHelper.parseColor(backgroundColor, Color.TRANSPARENT);
        final Integer border = borderColor == null ? null : ColorHelper.parseColor(borderColor, Color.TRANSPARENT);
        final int pressed = ColorHelper.parseColor(pressedColor, darken(background));
        applyStyle(background, border, pressed, null, roundedCorners, cornerRadiusDp);
        applyHeight(height);
    }

    private void applyStyle(@ColorInt int background, @Nullable @ColorInt Integer border, @ColorInt int pressed,
                            @Nullable @ColorInt Integer textColor, boolean roundedCorners, int cornerRadiusDp) {
        final int radiusPx = roundedCorners ? DisplayUtil.convertDpToPx(cornerRadiusDp) : 0;
        final StateListDrawable states = new StateListDrawable();
        // The first matching state wins, so pressed must come before the catch-all.
        states.addState(new int[]{android.R.attr.state_pressed}, createShape(pressed, border, radiusPx));
        states.addState(new int[]{}, createShape(background, border, radiusPx));
        setBackground(states);
        if (textColor != null) {
            setTextColor(textColor);
        }
    }

    private Drawable createShape(@ColorInt int color, @Nullable @ColorInt Integer border, int radiusPx) {
        final GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radiusPx);
        if (border != null) {
            shape.setStroke(DisplayUtil.convertDpToPx(BORDER_WIDTH_DP), border);
        }
        return shape;
    }

    private void applyHeight(ButtonHeight height) {
        final int heightPx = DisplayUtil.convertDpToPx(height.heightDp);
        setMinHeight(heightPx);
        setMinimumHeight(heightPx);
    }

    @ColorInt
    private static int darken(@ColorInt int color) {
        return ColorUtils.blendARGB(color, Color.BLACK, PRESSED_DARKEN_RATIO);
    }
}
