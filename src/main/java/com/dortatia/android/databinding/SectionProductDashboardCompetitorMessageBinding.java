/*
 * Binds the section_product_dashboard_competitor_message layout, whose root is itself the only
 * bound view. The root and dashboardCompetitorMessageView refer to the same
 * ProductDashboardCompetitorMessageView. inflate builds the layout, attaches it on request, and
 * calls bind, which does no child lookup and only checks and casts the root.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ProductDashboardCompetitorMessageView;

public final class SectionProductDashboardCompetitorMessageBinding implements ViewBinding {
  @NonNull
  private final ProductDashboardCompetitorMessageView rootView;

  /**
   * The same instance as rootView, because bind passes the one cast root for both constructor
   * arguments.
   */
  @NonNull
  public final ProductDashboardCompetitorMessageView dashboardCompetitorMessageView;

  private SectionProductDashboardCompetitorMessageBinding(
      @NonNull ProductDashboardCompetitorMessageView rootView,
      @NonNull ProductDashboardCompetitorMessageView dashboardCompetitorMessageView) {
    this.rootView = rootView;
    this.dashboardCompetitorMessageView = dashboardCompetitorMessageView;
  }

  @Override
  @NonNull
  public ProductDashboardCompetitorMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardCompetitorMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProductDashboardCompetitorMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only shapes the layout params. A requested attach on the next
    // line needs a non-null parent.
    View root = inflater.inflate(R.layout.section_product_dashboard_competitor_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProductDashboardCompetitorMessageBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView, regardless of the
    // @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a layout whose root is a different view type fails here with
    // ClassCastException.
    ProductDashboardCompetitorMessageView dashboardCompetitorMessageView =
        (ProductDashboardCompetitorMessageView) rootView;

    return new SectionProductDashboardCompetitorMessageBinding(
        (ProductDashboardCompetitorMessageView) rootView,
        dashboardCompetitorMessageView);
  }
}
