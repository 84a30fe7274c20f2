/*
 * Binds the cart_group_header layout, a FrameLayout root holding a left and a right HtmlTextView.
 * inflate builds the view, and bind finds both text views by id, left first. It throws with the id
 * of the first one absent. The root is cast to FrameLayout only after both lookups succeed.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Simple Binding for{@link FrameLayout} view
 */
public final class CartGroupHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HtmlTextView headerLeftTextView;

    @NonNull
    public final HtmlTextView headerRightTextView;

    private CartGroupHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull HtmlTextView headerLeftTextView,
            @NonNull HtmlTextView headerRightTextView) {
        this.rootView = rootView;
        this.headerLeftTextView = headerLeftTextView;
        this.headerRightTextView = headerRightTextView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params; the later addView requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.cart_group_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartGroupHeaderBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress. For example, a missing right text view leaves
        // R.id.header_right_text_view here for the exception message.
        int id;
        missingId:
        {
            id = R.id.header_left_text_view;
            HtmlTextView headerLeftTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerLeftTextView == null) {
                break missingId;
            }

            id = R.id.header_right_text_view;
            HtmlTextView headerRightTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerRightTextView == null) {
                break missingId;
            }

            // The cast comes last, so a missing child is reported before a wrong root type would
            // raise ClassCastException.
            return new CartGroupHeaderBinding((FrameLayout) rootView, headerLeftTextView,
                    headerRightTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
