/*
 * Binds the button_stack layout, whose root is a ButtonStackLayout, and exposes its inner
 * LinearLayout container, a ZuImageView header and a ViewStub for an overlay. inflate creates the
 * view and passes it to bind. bind casts the root, then finds the three required children in order
 * and throws, naming the first one absent. buttonStack and getRoot return the same
 * ButtonStackLayout instance.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ButtonStackLayout;
import com.dortatia.android.view.ZuImageView;

/**
 * Simple Binding for{@link com.dortatia.android.view.ButtonStackLayout} view
 */
public final class ButtonStackBinding implements ViewBinding {
    @NonNull
    private final ButtonStackLayout rootView;

    /**
     * Same instance as rootView, obtained by cast rather than by id lookup.
     */
    @NonNull
    public final ButtonStackLayout buttonStack;

    @NonNull
    public final LinearLayout buttonStackContainer;

    @NonNull
    public final ZuImageView buttonStackHeaderImage;

    /**
     * A ViewStub removes itself from the hierarchy when inflated. After that, this reference no
     * longer points at anything shown on screen.
     */
    @NonNull
    public final ViewStub overlayEventStub;

    private ButtonStackBinding(@NonNull ButtonStackLayout rootView,
            @NonNull ButtonStackLayout buttonStack, @NonNull LinearLayout buttonStackContainer,
            @NonNull ZuImageView buttonStackHeaderImage, @NonNull ViewStub overlayEventStub) {
        this.rootView = rootView;
        this.buttonStack = buttonStack;
        this.buttonStackContainer = buttonStackContainer;
        this.buttonStackHeaderImage = buttonStackHeaderImage;
        this.overlayEventStub = overlayEventStub;
    }

    @NonNull
    @Override
    public ButtonStackLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonStackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonStackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params; addView runs only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.button_stack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonStackBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException even if every child is present.
            ButtonStackLayout buttonStack = (ButtonStackLayout) rootView;

            id = R.id.button_stack_container;
            LinearLayout buttonStackContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonStackContainer == null) {
                break missingId;
            }

            id = R.id.button_stack_header_image;
            ZuImageView buttonStackHeaderImage = ViewBindings.findChildViewById(rootView, id);
            if (buttonStackHeaderImage == null) {
                break missingId;
            }

            id = R.id.overlay_event_stub;
            ViewStub overlayEventStub = ViewBindings.findChildViewById(rootView, id);
            if (overlayEventStub == null) {
                break missingId;
            }

            return new ButtonStackBinding((ButtonStackLayout) rootView, buttonStack,
                    buttonStackContainer, buttonStackHeaderImage, overlayEventStub);
        }
        // id still holds the last attempted lookup. For example, a layout lacking the header image
        // makes this R.id.button_stack_header_image, and the stub is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
