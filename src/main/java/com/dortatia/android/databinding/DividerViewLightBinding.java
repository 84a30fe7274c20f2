/*
 * Does the same as the divider_view binding for the divider_view_light layout: a LinearLayout root
 * with no referenced children, inflated detached and optionally attached before bind wraps it.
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

public final class DividerViewLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DividerViewLightBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerViewLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerViewLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies parent's layout params to the root; a true
    // attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.divider_view_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerViewLightBinding bind(@NonNull View rootView) {
    // The null check names the argument in the exception; the cast below then requires a
    // LinearLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerViewLightBinding((LinearLayout) rootView);
  }
}
