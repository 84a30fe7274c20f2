/*
 * Binds the section_zucard_frame_v2 layout, whose root is a ZuCardFrameV2View holding one included
 * child layout. bind casts the root, finds the zucard_one_column child and binds it through
 * SectionOneColFrameV1Binding, the same nested binding type the v1 frame uses. getRoot and
 * sectionZucardFrameV2 return the same root object.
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
import com.dortatia.android.sections.view.ZuCardFrameV2View;

public final class SectionZucardFrameV2Binding implements ViewBinding {
    @NonNull
    private final ZuCardFrameV2View rootView;
    @NonNull
    public final ZuCardFrameV2View sectionZucardFrameV2;
    /**
     * Nested binding built from the zucard_one_column child; never null, because bind throws
     * instead when that child is missing.
     */
    @NonNull
    public final SectionOneColFrameV1Binding zucardOneColumn;

    private SectionZucardFrameV2Binding(@NonNull ZuCardFrameV2View rootView, @NonNull ZuCardFrameV2View sectionZucardFrameV2, @NonNull SectionOneColFrameV1Binding zucardOneColumn) {
        this.rootView = rootView;
        this.sectionZucardFrameV2 = sectionZucardFrameV2;
        this.zucardOneColumn = zucardOneColumn;
    }

    @Override
    @NonNull
    public ZuCardFrameV2View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SectionZucardFrameV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionZucardFrameV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; with attachToParent true, a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.section_zucard_frame_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionZucardFrameV2Binding bind(@NonNull View rootView) {
        // The cast runs before the child lookup, so a root of another type fails with
        // ClassCastException before the missing-view check.
        ZuCardFrameV2View zuCardFrameV2View = (ZuCardFrameV2View) rootView;
        View oneColumnView = ViewBindings.findChildViewById(rootView, R.id.zucard_one_column);
        if (oneColumnView != null) {
            return new SectionZucardFrameV2Binding(zuCardFrameV2View, zuCardFrameV2View, SectionOneColFrameV1Binding.bind(oneColumnView));
        }
        // Reached only when zucard_one_column is absent; the message names that ID's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.zucard_one_column)));
    }
}
