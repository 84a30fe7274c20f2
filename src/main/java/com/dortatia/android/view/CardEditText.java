/*
 * Extends CardView with the three standard view constructors, each passed straight to the matching
 * CardView constructor, plus an onFinishInflate that only calls the superclass.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class CardEditText extends CardView {

    private int maxLines;
    private int maxCharacters;
    private String mAllowedCharacters;

    public CardEditText(Context context) {
        super(context);
    }

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData (String allowedCharacters, final int maxCharacters, int inputType) {
    }
}
