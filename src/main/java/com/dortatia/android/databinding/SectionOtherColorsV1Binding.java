/*
 * Binds the section_other_colors_v1 layout, whose root is an OtherColorsView and whose only
 * exposed view is that same root. bind performs no child lookups, so it fails only on a null or
 * wrongly typed root.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.OtherColorsView;

public final class SectionOtherColorsV1Binding implements ViewBinding {
  @NonNull
  private final OtherColorsView rootView;

  /**
   * Same object as rootView, kept under a second name.
   */
  @NonNull
  public final OtherColorsView otherColorsContainer;

  private SectionOtherColorsV1Binding(@NonNull OtherColorsView rootView,
      @NonNull OtherColorsView otherColorsContainer) {
    this.rootView = rootView;
    this.otherColorsContainer = otherColorsContainer;
  }

  @Override
  @NonNull
  public OtherColorsView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOtherColorsV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOtherColorsV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_other_colors_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOtherColorsV1Binding bind(@NonNull View rootView) {
    // This explicit check exists because there are no lookups that could fail first; the message
    // is the parameter name, not a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    OtherColorsView otherColorsContainer = (OtherColorsView) rootView;

    return new SectionOtherColorsV1Binding((OtherColorsView) rootView, otherColorsContainer);
  }
}
