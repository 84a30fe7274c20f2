/*
 * Binds a layout of the same shape as the plain spinner display: the root is one AppCompatTextView
 * exposed as text1, with no children to look up.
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

public final class SpinnerDisplayDefaultBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text1;

  private SpinnerDisplayDefaultBinding(@NonNull AppCompatTextView rootView,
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
  public static SpinnerDisplayDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDisplayDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. Attachment, if asked for, happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_display_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDisplayDefaultBinding bind(@NonNull View rootView) {
    // Checked explicitly so a null view fails with a message naming rootView rather than at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Aliases the root, and any other view type makes this cast throw ClassCastException.
    AppCompatTextView text1 = (AppCompatTextView) rootView;

    return new SpinnerDisplayDefaultBinding((AppCompatTextView) rootView, text1);
  }
}
