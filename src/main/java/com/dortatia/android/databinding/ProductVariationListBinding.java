/*
 * Wraps the product variation list layout, whose only view is a ListView at the root, so the
 * binding exposes that same ListView both through getRoot and as productVariationList.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class ProductVariationListBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView productVariationList;

  private ProductVariationListBinding(@NonNull ListView rootView,
      @NonNull ListView productVariationList) {
    this.rootView = rootView;
    this.productVariationList = productVariationList;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductVariationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductVariationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the ListView itself. Parent, if given,
    // only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.product_variation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductVariationListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ListView.
    ListView productVariationList = (ListView) rootView;

    return new ProductVariationListBinding((ListView) rootView, productVariationList);
  }
}
