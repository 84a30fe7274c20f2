package com.dortatia.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that is the root of the event product list filter spinner layout.
 */
public class MultiSelectSpinner extends AppCompatSpinner {

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
