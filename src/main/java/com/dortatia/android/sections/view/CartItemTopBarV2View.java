/*
 * Draws a bar that can show a title line, an urgency line, or both, from a CartItemTopBarV2Model.
 * onFinishInflate caches both text views. bindView first decides the bar's own visibility from the
 * pair of spans, then shows or hides each line on its own, so the caching must happen before any
 * bind.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemTopBarV2Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CartItemTopBarV2View extends FrameLayout {
    HtmlTextView titleTextView;
    HtmlTextView titleUrgencyTextView;
    CartItemTopBarV2Model cartItemTopBarV2;
    public CartItemTopBarV2View(Context context) {
        super(context);
    }

    public CartItemTopBarV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartItemTopBarV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SafetyHelper.tryCatch(() -> {
            titleTextView = (HtmlTextView) findViewById(R.id.section_cart_item_top_bar_title);
            titleUrgencyTextView = (HtmlTextView) findViewById(R.id.section_cart_item_top_bar_title_urgency);
        });
    }


    public void bindView(CartItemTopBarV2Model cartItemTopBarV2) {
        SafetyHelper.tryCatch(() -> {
            this.cartItemTopBarV2 = cartItemTopBarV2;
            // The bar stays visible while at least one span has text. For example, an empty
            // titleSpan with a non-empty titleUrgencySpan keeps the bar shown, hides titleTextView
            // and shows only the urgency line.
            if (!TextUtils.isEmpty(cartItemTopBarV2.titleSpan) ||
                    !TextUtils.isEmpty(cartItemTopBarV2.titleUrgencySpan)) {
                setVisibility(VISIBLE);
            } else{
                setVisibility(GONE);
            }
            // The colour is set the same way as in the single-title bar, with the smart_white
            // resource passed beside the model's backgroundColor string.
            setBackgroundColor(ColorHelper.parseColor(cartItemTopBarV2.backgroundColor, getResources().getColor(R.color.smart_white)));
            if (!TextUtils.isEmpty(cartItemTopBarV2.titleSpan)) {
                titleTextView.setHtmlFromString(cartItemTopBarV2.titleSpan);
                titleTextView.setVisibility(VISIBLE);
            } else {
                titleTextView.setVisibility(GONE);
            }
            // This is checked apart from the title, so each line's visibility is reset on every
            // bind and a reused view never keeps a line left over from an earlier model.
            if (!TextUtils.isEmpty(cartItemTopBarV2.titleUrgencySpan)) {
                titleUrgencyTextView.setHtmlFromString(cartItemTopBarV2.titleUrgencySpan);
                titleUrgencyTextView.setVisibility(VISIBLE);
            } else  {
                titleUrgencyTextView.setVisibility(GONE);
            }
        });

    }
}
