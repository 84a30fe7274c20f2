/*
 * Wraps a layout whose root is a single RadioButton with no child views to look up, so the binding
 * holds only that button and returns it from getRoot.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class SegmentedControlRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private SegmentedControlRadioButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedControlRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentedControlRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches afterwards when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.segmented_control_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentedControlRadioButtonBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast. A non-null view that is
    // not a RadioButton fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SegmentedControlRadioButtonBinding((RadioButton) rootView);
  }
}
