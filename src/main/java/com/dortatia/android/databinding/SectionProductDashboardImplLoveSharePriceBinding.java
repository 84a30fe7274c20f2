/*
 * Binds a section made of two custom dashboard views, one for love/share and one for price, both
 * inflated into a supplied parent that serves as the root. bind finds each by id under that
 * parent, love/share first, and builds the binding only when both are present. Callers receive the
 * two composite views through final public fields.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ProductDashboardLoveShareView;
import com.dortatia.android.sections.view.ProductDashboardPriceView;

public final class SectionProductDashboardImplLoveSharePriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProductDashboardLoveShareView dashboardLoveShareView;

  @NonNull
  public final ProductDashboardPriceView dashboardPriceView;

  private SectionProductDashboardImplLoveSharePriceBinding(@NonNull View rootView,
      @NonNull ProductDashboardLoveShareView dashboardLoveShareView,
      @NonNull ProductDashboardPriceView dashboardPriceView) {
    this.rootView = rootView;
    this.dashboardLoveShareView = dashboardLoveShareView;
    this.dashboardPriceView = dashboardPriceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardImplLoveSharePriceBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This must precede bind, because the views only exist under parent after this call adds them.
    inflater.inflate(R.layout.section_product_dashboard_impl_love_share_price, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionProductDashboardImplLoveSharePriceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.dashboard_love_share_view;
      // The declared type fixes the expected class; a view with this id of another class causes a
      // ClassCastException here rather than the missing-view exception below.
      ProductDashboardLoveShareView dashboardLoveShareView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLoveShareView == null) {
        break missingId;
      }

      id = R.id.dashboard_price_view;
      ProductDashboardPriceView dashboardPriceView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPriceView == null) {
        break missingId;
      }

      return new SectionProductDashboardImplLoveSharePriceBinding((View) rootView,
          dashboardLoveShareView, dashboardPriceView);
    }
    // If dashboard_price_view is missing, id holds it here even though the love/share view was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
