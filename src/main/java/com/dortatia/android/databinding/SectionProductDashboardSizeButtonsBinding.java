/*
 * Wraps a layout whose root view is itself a ProductDashboardSizeButtonsView. inflate creates it,
 * adding it to the parent on request, and passes it to bind, which rejects null, casts the root
 * and stores it under both fields.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ProductDashboardSizeButtonsView;

public final class SectionProductDashboardSizeButtonsBinding implements ViewBinding {
  @NonNull
  private final ProductDashboardSizeButtonsView rootView;

  /**
   * This is the same object as rootView, exposed publicly; no child view is looked up for this
   * layout.
   */
  @NonNull
  public final ProductDashboardSizeButtonsView dashboardSizeButtons;

  private SectionProductDashboardSizeButtonsBinding(
      @NonNull ProductDashboardSizeButtonsView rootView,
      @NonNull ProductDashboardSizeButtonsView dashboardSizeButtons) {
    this.rootView = rootView;
    this.dashboardSizeButtons = dashboardSizeButtons;
  }

  @Override
  @NonNull
  public ProductDashboardSizeButtonsView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardSizeButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProductDashboardSizeButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; when attachToParent is true
    // the view is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.section_product_dashboard_size_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProductDashboardSizeButtonsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    ProductDashboardSizeButtonsView dashboardSizeButtons =
        (ProductDashboardSizeButtonsView) rootView;

    return new SectionProductDashboardSizeButtonsBinding((ProductDashboardSizeButtonsView) rootView,
        dashboardSizeButtons);
  }
}
