/*
 * Binds a product warning row whose whole layout is one AppCompatTextView, exposed both as the
 * root and as productWarningText. There are no children to look up.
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

public final class ProductWarningRowBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView productWarningText;

  private ProductWarningRowBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView productWarningText) {
    this.rootView = rootView;
    this.productWarningText = productWarningText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductWarningRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductWarningRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the text view itself as the returned view. Attaching is left to the next
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.product_warning_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductWarningRowBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException, since the casts below would let null
    // pass through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    AppCompatTextView productWarningText = (AppCompatTextView) rootView;

    return new ProductWarningRowBinding((AppCompatTextView) rootView, productWarningText);
  }
}
