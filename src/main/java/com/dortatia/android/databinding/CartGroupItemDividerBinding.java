/*
 * Binds the cart_group_item_divider layout, whose root view is itself the divider. bind rejects
 * null, then exposes the same view both through getRoot and as divider. It does no cast, so a root
 * of any View type is accepted.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

/**
 * Simple Binding for {@link View} root of the cart_group_item_divider layout
 */

public final class CartGroupItemDividerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Same object as rootView, not a child found by id.
     */
    @NonNull
    public final View divider;

    private CartGroupItemDividerBinding(@NonNull View rootView, @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CartGroupItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartGroupItemDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params, and the view is added only on
        // request.
        View root = inflater.inflate(R.layout.cart_group_item_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartGroupItemDividerBinding bind(@NonNull View rootView) {
        // No lookup or cast follows that would fail on null, so this check is the only guard
        // against wrapping a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        View divider = rootView;

        return new CartGroupItemDividerBinding(rootView, divider);
    }
}
