/*
 * Binds the section_zucard_frame_v1 layout, whose root is a ZucardFrameV1View holding one included
 * child layout. bind casts the root, finds the zucard_one_column child and binds it through
 * SectionOneColFrameV1Binding, so that child's own fields are reached through zucardOneColumn.
 * getRoot and sectionZucardFrameV1 return the same root object.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ZucardFrameV1View;

public final class SectionZucardFrameV1Binding implements ViewBinding {
    @NonNull
    private final ZucardFrameV1View rootView;
    @NonNull
    public final ZucardFrameV1View sectionZucardFrameV1;
    /**
     * Nested binding built from the zucard_one_column child; never null, because bind throws
     * instead when that child is missing.
     */
    @NonNull
    public final SectionOneColFrameV1Binding zucardOneColumn;

    private SectionZucardFrameV1Binding(@NonNull ZucardFrameV1View rootView, @NonNull ZucardFrameV1View sectionZucardFrameV1, @NonNull SectionOneColFrameV1Binding zucardOneColumn) {
        this.rootView = rootView;
        this.sectionZucardFrameV1 = sectionZucardFrameV1;
        this.zucardOneColumn = zucardOneColumn;
    }

    @Override
    @NonNull
    public ZucardFrameV1View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SectionZucardFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionZucardFrameV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; with attachToParent true, a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.section_zucard_frame_v1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionZucardFrameV1Binding bind(@NonNull View rootView) {
        // The cast runs before the child lookup, so a root of another type fails with
        // ClassCastException before the missing-view check.
        ZucardFrameV1View zucardFrameV1View = (ZucardFrameV1View) rootView;
        View oneColumnView = ViewBindings.findChildViewById(rootView, R.id.zucard_one_column);
        if (oneColumnView != null) {
            return new SectionZucardFrameV1Binding(zucardFrameV1View, zucardFrameV1View, SectionOneColFrameV1Binding.bind(oneColumnView));
        }
        // Reached only when zucard_one_column is absent; the message names that ID's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.zucard_one_column)));
    }
}
