/*
 * Binds the section_vertical_container layout, whose root is a LinearLayout, with no child views,
 * so the binding only carries the root. inflate creates the view and passes it to bind, which
 * rejects null and then casts to LinearLayout.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class SectionVerticalContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SectionVerticalContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionVerticalContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionVerticalContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. The addView below does the attaching
    // when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.section_vertical_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionVerticalContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new SectionVerticalContainerBinding((LinearLayout) rootView);
  }
}
