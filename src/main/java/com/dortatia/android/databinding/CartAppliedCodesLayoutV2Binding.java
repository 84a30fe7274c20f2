/*
 * Binds the cart_applied_codes_layout_v2 layout, a ConstraintLayout with a guideline and a leading
 * and a trailing image-plus-text pair. inflate builds the view and hands it to bind. bind searches
 * for the five required children in a fixed order and stops at the first one absent, reporting its
 * id in a NullPointerException. messageContainer is the root itself, obtained by cast, so it and
 * getRoot share one instance.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Simple Binding for{@link androidx.constraintlayout.widget.ConstraintLayout} view
 */
public final class CartAppliedCodesLayoutV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView leadingImage;

    @NonNull
    public final HtmlTextView leadingText;

    /**
     * Same instance as rootView, not a looked-up child.
     */
    @NonNull
    public final ConstraintLayout messageContainer;

    @NonNull
    public final ImageView trailingImage;

    @NonNull
    public final HtmlTextView trailingText;

    private CartAppliedCodesLayoutV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline, @NonNull ImageView leadingImage,
            @NonNull HtmlTextView leadingText, @NonNull ConstraintLayout messageContainer,
            @NonNull ImageView trailingImage, @NonNull HtmlTextView trailingText) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.leadingImage = leadingImage;
        this.leadingText = leadingText;
        this.messageContainer = messageContainer;
        this.trailingImage = trailingImage;
        this.trailingText = trailingText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartAppliedCodesLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartAppliedCodesLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params; addView attaches it
        // afterwards only on request, and needs a non-null parent then.
        View root = inflater.inflate(R.layout.cart_applied_codes_layout_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartAppliedCodesLayoutV2Binding bind(@NonNull View rootView) {
        // Updated before each required lookup so the message after the block names the child that
        // failed. For example, with leading_text missing, guideline and leading_image succeed, id
        // becomes R.id.leading_text, and neither trailing view is searched.
        int id;
        missingId:
        {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.leading_image;
            ImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
            if (leadingImage == null) {
                break missingId;
            }

            id = R.id.leading_text;
            HtmlTextView leadingText = ViewBindings.findChildViewById(rootView, id);
            if (leadingText == null) {
                break missingId;
            }

            // The container is the root, so it is cast instead of searched for. A root that is not
            // a ConstraintLayout throws ClassCastException here, before the trailing lookups.
            ConstraintLayout messageContainer = (ConstraintLayout) rootView;

            id = R.id.trailing_image;
            ImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
            if (trailingImage == null) {
                break missingId;
            }

            id = R.id.trailing_text;
            HtmlTextView trailingText = ViewBindings.findChildViewById(rootView, id);
            if (trailingText == null) {
                break missingId;
            }

            // Reached only after all five lookups return non-null. It casts the same root to the
            // same type again for the root field.
            return new CartAppliedCodesLayoutV2Binding((ConstraintLayout) rootView, guideline,
                    leadingImage, leadingText, messageContainer, trailingImage, trailingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
