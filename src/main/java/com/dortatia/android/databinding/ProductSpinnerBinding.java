/*
 * Wraps the product_spinner layout, whose root is a Spinner with nothing else bound. inflate and
 * bind both yield an object that exposes that Spinner through getRoot.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class ProductSpinnerBinding implements ViewBinding {
  @NonNull
  private final Spinner rootView;

  private ProductSpinnerBinding(@NonNull Spinner rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Spinner getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the Spinner itself, not the parent. attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.product_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSpinnerBinding bind(@NonNull View rootView) {
    // Explicit null check, since @NonNull does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a Spinner.
    return new ProductSpinnerBinding((Spinner) rootView);
  }
}
