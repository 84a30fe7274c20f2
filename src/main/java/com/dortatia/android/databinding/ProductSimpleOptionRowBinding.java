/*
 * Binds the product_simple_option_row layout, which is a single AppCompatTextView with no
 * children. The root and the variationRowQty field are therefore the same view. bind only
 * null-checks and casts, so it never throws for a missing child id.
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

public final class ProductSimpleOptionRowBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Alias of rootView; bind passes the same cast view for both.
   */
  @NonNull
  public final AppCompatTextView variationRowQty;

  private ProductSimpleOptionRowBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView variationRowQty) {
    this.rootView = rootView;
    this.variationRowQty = variationRowQty;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSimpleOptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSimpleOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row root itself is returned because attachToRoot is false. The parent only supplies
    // layout parameters unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.product_simple_option_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSimpleOptionRowBinding bind(@NonNull View rootView) {
    // The check stays because @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's sole view serves as this field. The cast throws ClassCastException if the root
    // is not an AppCompatTextView.
    AppCompatTextView variationRowQty = (AppCompatTextView) rootView;

    return new ProductSimpleOptionRowBinding((AppCompatTextView) rootView, variationRowQty);
  }
}
