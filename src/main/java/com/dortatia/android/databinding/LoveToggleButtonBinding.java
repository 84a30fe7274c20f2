/*
 * Wraps a layout whose root is a single ToggleButton. inflate builds R.layout.love_toggle_button,
 * and bind casts the root, so rootView and loveToggleButton are the same object. There is no child
 * lookup or missing-id check.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class LoveToggleButtonBinding implements ViewBinding {
  @NonNull
  private final ToggleButton rootView;

  @NonNull
  public final ToggleButton loveToggleButton;

  private LoveToggleButtonBinding(@NonNull ToggleButton rootView,
      @NonNull ToggleButton loveToggleButton) {
    this.rootView = rootView;
    this.loveToggleButton = loveToggleButton;
  }

  @Override
  @NonNull
  public ToggleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.love_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveToggleButtonBinding bind(@NonNull View rootView) {
    // This explicit check names the parameter, because no id lookup exists that could report a
    // problem.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if bind is handed a view that is not a ToggleButton.
    ToggleButton loveToggleButton = (ToggleButton) rootView;
    return new LoveToggleButtonBinding((ToggleButton) rootView, loveToggleButton);
  }
}
