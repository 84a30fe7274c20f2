/*
 * Binds the cart_group_divider layout, which is a single ZuImageView with no child references.
 * Both inflate methods feed bind, which only rejects null and casts the root.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuImageView;

/**
 * Simple Binding for{@link com.dortatia.android.view.ZuImageView} view
 */
public final class CartGroupDividerBinding implements ViewBinding {
    @NonNull
    private final ZuImageView rootView;

    private CartGroupDividerBinding(@NonNull ZuImageView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ZuImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static CartGroupDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartGroupDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params; the view is added only when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.cart_group_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartGroupDividerBinding bind(@NonNull View rootView) {
        // No child lookup runs here, so without this check a null root would pass through the cast
        // unnoticed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a ZuImageView.
        return new CartGroupDividerBinding((ZuImageView) rootView);
    }
}
