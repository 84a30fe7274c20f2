/*
 * Binds the cart_applied_codes_layout_v1 layout, a ConstraintLayout holding a guideline, a close
 * icon and a title, each exposed as a typed field. inflate creates the view, and bind finds the
 * three children in the order guideline, icon_close, title_span. It throws with the id of the
 * first missing one. messageContainer is not a separate child but the root ConstraintLayout
 * itself, which getRoot also returns.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
public final class CartAppliedCodesLayoutV1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final HtmlTextView iconClose;

    /**
     * Same instance as rootView.
     */
    @NonNull
    public final ConstraintLayout messageContainer;

    @NonNull
    public final HtmlTextView titleSpan;

    private CartAppliedCodesLayoutV1Binding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline, @NonNull HtmlTextView iconClose,
            @NonNull ConstraintLayout messageContainer, @NonNull HtmlTextView titleSpan) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.iconClose = iconClose;
        this.messageContainer = messageContainer;
        this.titleSpan = titleSpan;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartAppliedCodesLayoutV1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartAppliedCodesLayoutV1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params; attaching is done by addView
        // only when requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.cart_applied_codes_layout_v1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartAppliedCodesLayoutV1Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.icon_close;
            HtmlTextView iconClose = ViewBindings.findChildViewById(rootView, id);
            if (iconClose == null) {
                break missingId;
            }

            // Taking the root by cast leaves id unchanged. The cast throws ClassCastException for
            // a root that is not a ConstraintLayout, before the title lookup runs.
            ConstraintLayout messageContainer = (ConstraintLayout) rootView;

            id = R.id.title_span;
            HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
            if (titleSpan == null) {
                break missingId;
            }

            return new CartAppliedCodesLayoutV1Binding((ConstraintLayout) rootView, guideline,
                    iconClose, messageContainer, titleSpan);
        }
        // For example, if the icon_close lookup returns null, id holds R.id.icon_close and the
        // title is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
