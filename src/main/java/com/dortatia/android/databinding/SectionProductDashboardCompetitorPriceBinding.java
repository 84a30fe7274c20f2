/*
 * Binds the section_product_dashboard_competitor_price layout, where the root view is also the
 * single named view. rootView and dashboardCompetitorPriceView therefore point at one
 * ProductDashboardCompetitorPriceView. inflate creates the layout, optionally adds it to a parent,
 * and delegates to bind, which only null-checks and casts the root.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ProductDashboardCompetitorPriceView;

public final class SectionProductDashboardCompetitorPriceBinding implements ViewBinding {
  @NonNull
  private final ProductDashboardCompetitorPriceView rootView;

  /**
   * Holds the same object as rootView, since bind passes one cast root for both constructor
   * arguments.
   */
  @NonNull
  public final ProductDashboardCompetitorPriceView dashboardCompetitorPriceView;

  private SectionProductDashboardCompetitorPriceBinding(
      @NonNull ProductDashboardCompetitorPriceView rootView,
      @NonNull ProductDashboardCompetitorPriceView dashboardCompetitorPriceView) {
    this.rootView = rootView;
    this.dashboardCompetitorPriceView = dashboardCompetitorPriceView;
  }

  @Override
  @NonNull
  public ProductDashboardCompetitorPriceView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardCompetitorPriceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProductDashboardCompetitorPriceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. When attachToParent is true, the parent must not
    // be null, because addView is called on it.
    View root = inflater.inflate(R.layout.section_product_dashboard_competitor_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProductDashboardCompetitorPriceBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView before any cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search happens. If the root is not a ProductDashboardCompetitorPriceView, this cast
    // throws ClassCastException.
    ProductDashboardCompetitorPriceView dashboardCompetitorPriceView =
        (ProductDashboardCompetitorPriceView) rootView;

    return new SectionProductDashboardCompetitorPriceBinding(
        (ProductDashboardCompetitorPriceView) rootView,
        dashboardCompetitorPriceView);
  }
}
