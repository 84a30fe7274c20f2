/*
 * Binds the section_zucard_quick_app_frame_v1 layout, whose root is a ZucardQuickAppFrameV1View
 * with no child views exposed. bind makes no ID lookups. It checks the root for null, casts it and
 * stores it twice, as rootView for getRoot and as sectionProductDetailFrameV1.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ZucardQuickAppFrameV1View;

public final class SectionZucardQuickAppFrameV1Binding implements ViewBinding {
    @NonNull
    private final ZucardQuickAppFrameV1View rootView;
    @NonNull
    public final ZucardQuickAppFrameV1View sectionProductDetailFrameV1;

    private SectionZucardQuickAppFrameV1Binding(@NonNull ZucardQuickAppFrameV1View rootView, @NonNull ZucardQuickAppFrameV1View sectionProductDetailFrameV1) {
        this.rootView = rootView;
        this.sectionProductDetailFrameV1 = sectionProductDetailFrameV1;
    }

    @Override
    @NonNull
    public ZucardQuickAppFrameV1View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SectionZucardQuickAppFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionZucardQuickAppFrameV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; with attachToParent true, a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.section_zucard_quick_app_frame_v1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionZucardQuickAppFrameV1Binding bind(@NonNull View rootView) {
        // No child lookup touches the root, so without this check a null would pass the casts and
        // be stored. Here it fails at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the inflated root is not a ZucardQuickAppFrameV1View.
        return new SectionZucardQuickAppFrameV1Binding((ZucardQuickAppFrameV1View) rootView, (ZucardQuickAppFrameV1View) rootView);
    }
}
