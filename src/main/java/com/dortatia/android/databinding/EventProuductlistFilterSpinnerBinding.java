/*
 * Wraps a layout whose root view is itself a MultiSelectSpinner, exposing it through getRoot with
 * no child lookups.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.view.MultiSelectSpinner;

public final class EventProuductlistFilterSpinnerBinding implements ViewBinding {
  @NonNull
  private final MultiSelectSpinner rootView;

  private EventProuductlistFilterSpinnerBinding(@NonNull MultiSelectSpinner rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MultiSelectSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static EventProuductlistFilterSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventProuductlistFilterSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can use it for the layout parameters; attaching is
    // done by hand below, and with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.event_prouductlist_filter_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventProuductlistFilterSpinnerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EventProuductlistFilterSpinnerBinding((MultiSelectSpinner) rootView);
  }
}
