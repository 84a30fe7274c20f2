/*
 * Wraps the filter_toggle_button layout, whose only view is a FilterToggleButton. The same view is
 * exposed both as the root and as filterToggleButton. inflate creates the view, attaches it to
 * parent when requested, and calls bind. bind null-checks and casts the root, with no child
 * lookups.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.FilterToggleButton;

public final class FilterToggleButtonBinding implements ViewBinding {
  @NonNull
  private final FilterToggleButton rootView;

  /**
   * Same instance as rootView, provided as a named field for callers.
   */
  @NonNull
  public final FilterToggleButton filterToggleButton;

  private FilterToggleButtonBinding(@NonNull FilterToggleButton rootView,
      @NonNull FilterToggleButton filterToggleButton) {
    this.rootView = rootView;
    this.filterToggleButton = filterToggleButton;
  }

  @Override
  @NonNull
  public FilterToggleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater does not attach the view. addView below
    // attaches it when the caller asks.
    View root = inflater.inflate(R.layout.filter_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterToggleButtonBinding bind(@NonNull View rootView) {
    // A null root would survive the casts below, so it is rejected here with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a FilterToggleButton. The same reference
    // fills both fields.
    FilterToggleButton filterToggleButton = (FilterToggleButton) rootView;

    return new FilterToggleButtonBinding((FilterToggleButton) rootView, filterToggleButton);
  }
}
