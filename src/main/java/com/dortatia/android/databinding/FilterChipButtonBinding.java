/*
 * Wraps the filter_chip_button layout, whose only view is a FilterChipButton. The same view is
 * exposed as the root and as filterToggleButton. inflate creates the view, attaches it to parent
 * only on request, and passes it to bind. bind performs a null check and a cast, with no child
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
import com.dortatia.android.sections.view.FilterChipButton;

public final class FilterChipButtonBinding implements ViewBinding {
  @NonNull
  private final FilterChipButton rootView;

  /**
   * Same instance as rootView. The field name differs from the layout name, but it still refers to
   * the chip button.
   */
  @NonNull
  public final FilterChipButton filterToggleButton;

  private FilterChipButtonBinding(@NonNull FilterChipButton rootView,
      @NonNull FilterChipButton filterToggleButton) {
    this.rootView = rootView;
    this.filterToggleButton = filterToggleButton;
  }

  @Override
  @NonNull
  public FilterChipButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterChipButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterChipButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView call below, while parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.filter_chip_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterChipButtonBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so a null root is rejected here and never stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a FilterChipButton.
    FilterChipButton filterToggleButton = (FilterChipButton) rootView;

    return new FilterChipButtonBinding((FilterChipButton) rootView, filterToggleButton);
  }
}
