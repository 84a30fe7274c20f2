/*
 * Binds the button_pager layout, whose root is a ButtonPager, exposing back and next text buttons
 * plus an optional filler view and page indicator. inflate builds the view and passes it to bind.
 * bind requires only the two buttons and tolerates the other two being absent. The pager is
 * exposed twice, through getRoot and as buttonPagerContainer, and both are the same object.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.CirclePageIndicator;
import com.dortatia.android.R;
import com.dortatia.android.view.ButtonPager;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Simple Binding for{@link com.dortatia.android.view.ButtonPager} view
 */
public final class ButtonPagerBinding implements ViewBinding {
    @NonNull
    private final ButtonPager rootView;

    @NonNull
    public final HtmlTextView backButton;

    /**
     * Same instance as rootView, not a child found by id.
     */
    @NonNull
    public final ButtonPager buttonPagerContainer;

    /**
     * Null when the inflated layout has no R.id.filler child, so callers must check it before use.
     */
    @Nullable
    public final View filler;

    @NonNull
    public final HtmlTextView nextButton;

    /**
     * Null when the inflated layout has no R.id.progress_indicator child, so callers must check it
     * before use.
     */
    @Nullable
    public final CirclePageIndicator progressIndicator;

    private ButtonPagerBinding(@NonNull ButtonPager rootView, @NonNull HtmlTextView backButton,
            @NonNull ButtonPager buttonPagerContainer, @Nullable View filler, @NonNull HtmlTextView nextButton,
            @Nullable CirclePageIndicator progressIndicator) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.buttonPagerContainer = buttonPagerContainer;
        this.filler = filler;
        this.nextButton = nextButton;
        this.progressIndicator = progressIndicator;
    }

    @NonNull
    @Override
    public ButtonPager getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params, and the view is added
        // afterwards when requested. A null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.button_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.back_button;
            HtmlTextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // The container is the root itself, so it is taken by cast rather than searched for
            // among the root's children.
            ButtonPager buttonPagerContainer = (ButtonPager) rootView;

            // Optional lookup: id is not updated and no null check follows, so a missing filler
            // never reaches the exception below and the field is simply null.
            View filler = ViewBindings.findChildViewById(rootView, R.id.filler);

            id = R.id.next_button;
            HtmlTextView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // Optional like filler; a missing indicator leaves the field null instead of failing
            // the bind.
            CirclePageIndicator progressIndicator = ViewBindings.findChildViewById(rootView, R.id.progress_indicator);

            return new ButtonPagerBinding((ButtonPager) rootView, backButton, buttonPagerContainer,
                    filler, nextButton, progressIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
