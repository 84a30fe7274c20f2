/*
 * Wraps a layout whose root view is itself a ProductDashboardTitleView, giving typed access to it.
 * Both inflate overloads funnel into bind, which checks for null, casts the root and stores it in
 * both fields.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ProductDashboardTitleView;

public final class SectionProductDashboardProductTitleBinding implements ViewBinding {
  @NonNull
  private final ProductDashboardTitleView rootView;

  @NonNull
  public final ProductDashboardTitleView dashboardTitle;

  private SectionProductDashboardProductTitleBinding(@NonNull ProductDashboardTitleView rootView,
      @NonNull ProductDashboardTitleView dashboardTitle) {
    this.rootView = rootView;
    this.dashboardTitle = dashboardTitle;
  }

  @Override
  @NonNull
  public ProductDashboardTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardProductTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProductDashboardProductTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only resolves layout params; the addView below attaches
    // the view, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_product_dashboard_product_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProductDashboardProductTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ProductDashboardTitleView throws ClassCastException.
    ProductDashboardTitleView dashboardTitle = (ProductDashboardTitleView) rootView;

    return new SectionProductDashboardProductTitleBinding((ProductDashboardTitleView) rootView, dashboardTitle);
  }
}
