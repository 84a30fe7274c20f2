/*
 * Binds a layout whose root is itself a single AppCompatTextView, exposed both as the root and as
 * text1. inflate builds the view, and bind wraps it without any child lookup.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class SpinnerDisplayBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text1;

  private SpinnerDisplayBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, addView does it, and parent
    // must not be null.
    View root = inflater.inflate(R.layout.spinner_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDisplayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and the root are the same object, and a root that is not an AppCompatTextView throws
    // ClassCastException here.
    AppCompatTextView text1 = (AppCompatTextView) rootView;

    return new SpinnerDisplayBinding((AppCompatTextView) rootView, text1);
  }
}
