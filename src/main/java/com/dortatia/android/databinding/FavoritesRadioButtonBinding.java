/*
 * Wraps the favorites_radio_button layout, whose whole content is one RadioButton. Because there
 * are no children to look up, no ID-based error can occur. inflate builds the view and delegates
 * to bind, which only null-checks and casts the root.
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

public final class FavoritesRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private FavoritesRadioButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater uses parent only for layout parameters.
    // addView attaches the view when asked.
    View root = inflater.inflate(R.layout.favorites_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesRadioButtonBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so without this check the binding would hold a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RadioButton.
    return new FavoritesRadioButtonBinding((RadioButton) rootView);
  }
}
