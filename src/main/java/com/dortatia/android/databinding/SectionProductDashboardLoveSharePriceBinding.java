/*
 * Wraps a layout whose root view is itself a ProductDashboardLoveSharePriceView and has no child
 * views to look up. Callers either inflate the layout, optionally adding it to a parent, or bind a
 * view that is already inflated. Both paths end in bind, which casts the root once and stores it
 * in both fields.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ProductDashboardLoveSharePriceView;

public final class SectionProductDashboardLoveSharePriceBinding implements ViewBinding {
  @NonNull
  private final ProductDashboardLoveSharePriceView rootView;

  @NonNull
  public final ProductDashboardLoveSharePriceView dashboardLoveSharePrice;

  private SectionProductDashboardLoveSharePriceBinding(
      @NonNull ProductDashboardLoveSharePriceView rootView,
      @NonNull ProductDashboardLoveSharePriceView dashboardLoveSharePrice) {
    this.rootView = rootView;
    this.dashboardLoveSharePrice = dashboardLoveSharePrice;
  }

  @Override
  @NonNull
  public ProductDashboardLoveSharePriceView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardLoveSharePriceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProductDashboardLoveSharePriceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it can still supply layout params,
    // while attaching stays a separate step. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.section_product_dashboard_love_share_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProductDashboardLoveSharePriceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ProductDashboardLoveSharePriceView dashboardLoveSharePrice =
        (ProductDashboardLoveSharePriceView) rootView;

    return new SectionProductDashboardLoveSharePriceBinding((ProductDashboardLoveSharePriceView) rootView, dashboardLoveSharePrice);
  }
}
