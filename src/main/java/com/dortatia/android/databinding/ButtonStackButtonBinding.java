/*
 * Binds the button_stack_button layout, whose single view is a ZuButton with no child references;
 * bind only rejects null and casts the root.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

/**
 * Simple Binding for{@link com.dortatia.android.view.ZuButton} view
 */
public final class ButtonStackButtonBinding implements ViewBinding {
    @NonNull
    private final ZuButton rootView;

    private ButtonStackButtonBinding(@NonNull ZuButton rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ZuButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonStackButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonStackButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only contributes layout params, and the view is added to
        // parent only on request.
        View root = inflater.inflate(R.layout.button_stack_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonStackButtonBinding bind(@NonNull View rootView) {
        // An explicit check is needed because no child lookup follows that would fail on a null
        // root. Casting null succeeds in Java, so without this check a binding wrapping null would
        // be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ButtonStackButtonBinding((ZuButton) rootView);
    }
}
