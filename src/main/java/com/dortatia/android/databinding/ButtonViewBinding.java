/*
 * Binds the button_view layout, whose views are added straight into a parent supplied by the
 * caller, so that parent rather than a new view becomes the root. It exposes an icon image and a
 * text child, both found under that parent. inflate here always requires a parent, and bind
 * accepts a root of any View type.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

/**
 * Simple Binding for{@link View} parent that the button_view layout is inflated into
 */

public final class ButtonViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView buttonIcon;

    @NonNull
    public final AppCompatTextView buttonText;

    private ButtonViewBinding(@NonNull View rootView,
            @NonNull AppCompatImageView buttonIcon, @NonNull AppCompatTextView buttonText) {
        this.rootView = rootView;
        this.buttonIcon = buttonIcon;
        this.buttonText = buttonText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked up front because the two-argument inflate below attaches the layout into parent,
        // and bind then searches that same parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.button_view, parent);
        // bind receives parent, so getRoot returns the caller's ViewGroup, not a view created
        // here.
        return bind(parent);
    }

    @NonNull
    public static ButtonViewBinding bind(@NonNull View rootView) {
        // Set before each required lookup so the message after the block names the child that
        // failed. For example, a missing text view leaves R.id.button_text here.
        int id;
        missingId:
        {
            id = R.id.button_icon;
            AppCompatImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
            if (buttonIcon == null) {
                break missingId;
            }

            id = R.id.button_text;
            AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            // No cast is applied, so the root keeps its plain View type.
            return new ButtonViewBinding(rootView, buttonIcon, buttonText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
