/*
 * Wraps a layout whose root view is itself a ProductDashboardHighlightInfoView and gives callers
 * typed access to it. Both inflate overloads create that view from the layout resource and pass it
 * to bind, which casts the root and builds the binding. No child lookup is done, so rootView and
 * dashboardShippingMessage refer to the same object.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ProductDashboardHighlightInfoView;

public final class SectionProductDashboardHighlightInfoBinding implements ViewBinding {
  @NonNull
  private final ProductDashboardHighlightInfoView rootView;

  @NonNull
  public final ProductDashboardHighlightInfoView dashboardShippingMessage;

  private SectionProductDashboardHighlightInfoBinding(
      @NonNull ProductDashboardHighlightInfoView rootView,
      @NonNull ProductDashboardHighlightInfoView dashboardShippingMessage) {
    this.rootView = rootView;
    this.dashboardShippingMessage = dashboardShippingMessage;
  }

  @Override
  @NonNull
  public ProductDashboardHighlightInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardHighlightInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build LayoutParams, so the
    // layout's root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProductDashboardHighlightInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attaching is done
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.section_product_dashboard_highlight_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProductDashboardHighlightInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the view itself, so this cast throws ClassCastException if the layout's root is
    // of another type.
    ProductDashboardHighlightInfoView dashboardShippingMessage = (ProductDashboardHighlightInfoView) rootView;

    return new SectionProductDashboardHighlightInfoBinding((ProductDashboardHighlightInfoView) rootView, dashboardShippingMessage);
  }
}
