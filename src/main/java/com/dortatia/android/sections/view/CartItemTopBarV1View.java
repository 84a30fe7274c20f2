/*
 * Draws a full-width bar with a single HTML title from a CartItemTopBarV1Model. onFinishInflate
 * caches the title view, and bindView then fills it and sets the bar's background colour and
 * visibility, so inflation must come before any bind.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemTopBarV1Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CartItemTopBarV1View extends FrameLayout {
    HtmlTextView titleTextView;
    CartItemTopBarV1Model cartItemTopBarV1;
    public CartItemTopBarV1View(Context context) {
        super(context);
    }

    public CartItemTopBarV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartItemTopBarV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SafetyHelper.tryCatch(() -> {
            // This lookup runs once the children are inflated, so a bindView call before inflation
            // would find titleTextView still null.
            titleTextView = (HtmlTextView) findViewById(R.id.section_cart_item_top_bar_title);
        });
    }

    public void bindView(CartItemTopBarV1Model cartItemTopBarV1) {
        SafetyHelper.tryCatch(() -> {
            this.cartItemTopBarV1 = cartItemTopBarV1;
            // The background is applied before the title check, with the smart_white resource
            // colour passed to ColorHelper as the second argument beside the model's colour
            // string.
            setBackgroundColor(ColorHelper.parseColor(cartItemTopBarV1.backgroundColor, getResources().getColor(R.color.smart_white)));
            // TextUtils.isEmpty treats both null and "" as empty, so a model with no title hides
            // the whole bar, not just its text.
            if (!TextUtils.isEmpty(cartItemTopBarV1.titleSpan)) {
                titleTextView.setHtmlFromString(cartItemTopBarV1.titleSpan);
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        });
    }
}
