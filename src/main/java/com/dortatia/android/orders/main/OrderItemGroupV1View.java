/*
 * Plain FrameLayout with no behavior of its own, offering the three standard view constructors so
 * it can be built in code or inflated from XML, with or without a default style attribute.
 */
package com.dortatia.android.orders.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OrderItemGroupV1View extends FrameLayout {

    public OrderItemGroupV1View(@NonNull Context context) {
        super(context);
    }

    public OrderItemGroupV1View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderItemGroupV1View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
