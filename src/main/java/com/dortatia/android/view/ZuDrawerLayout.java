package com.dortatia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The main activity's DrawerLayout. It is told which child is the cart drawer (right) and which
 * is the navigation drawer (left); opening, closing and locking are DrawerLayout's own.
 */
public class ZuDrawerLayout extends DrawerLayout {

    @Nullable
    private View cartDrawerView;
    @Nullable
    private View navDrawerView;

    public ZuDrawerLayout(Context context) {
        super(context);
    }

    public ZuDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCartDrawerView(View cartDrawerView) {
        this.cartDrawerView = cartDrawerView;
    }

    public void setNavDrawerView(View navDrawerView) {
        this.navDrawerView = navDrawerView;
    }
}
