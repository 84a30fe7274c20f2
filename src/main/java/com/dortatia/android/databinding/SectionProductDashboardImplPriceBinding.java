/*
 * Binds the price section. After its layout is inflated into a supplied parent, bind collects
 * three HtmlTextView children by id, for the price, product info and sub-price, and stores them
 * alongside the parent as root. Lookups run in the order price, product info, sub-price and stop
 * at the first absent one. Because the root is the caller's parent, getRoot returns that parent
 * and not a view created here.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionProductDashboardImplPriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HtmlTextView dashboardPrice;

  @NonNull
  public final HtmlTextView dashboardProductInfo;

  @NonNull
  public final HtmlTextView dashboardSubPrice;

  private SectionProductDashboardImplPriceBinding(@NonNull View rootView,
      @NonNull HtmlTextView dashboardPrice, @NonNull HtmlTextView dashboardProductInfo,
      @NonNull HtmlTextView dashboardSubPrice) {
    this.rootView = rootView;
    this.dashboardPrice = dashboardPrice;
    this.dashboardProductInfo = dashboardProductInfo;
    this.dashboardSubPrice = dashboardSubPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardImplPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating so that a null parent never reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.section_product_dashboard_impl_price, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionProductDashboardImplPriceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Example: a layout with dashboard_price and dashboard_sub_price but no
      // dashboard_product_info breaks at the second lookup, so the third is never tried and the
      // exception names dashboard_product_info.
      id = R.id.dashboard_price;
      HtmlTextView dashboardPrice = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPrice == null) {
        break missingId;
      }

      id = R.id.dashboard_product_info;
      HtmlTextView dashboardProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (dashboardProductInfo == null) {
        break missingId;
      }

      id = R.id.dashboard_sub_price;
      HtmlTextView dashboardSubPrice = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSubPrice == null) {
        break missingId;
      }

      return new SectionProductDashboardImplPriceBinding((View) rootView, dashboardPrice,
          dashboardProductInfo, dashboardSubPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
