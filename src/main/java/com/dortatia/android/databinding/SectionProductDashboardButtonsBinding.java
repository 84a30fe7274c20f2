/*
 * Binds the section_product_dashboard_buttons layout: a ProductDashboardButtonsView root holding
 * an add-to-basket button, a divider and a buy-now button. The inflate overloads build the layout,
 * attach it if asked, and call bind. bind resolves each child by ID and returns a complete
 * binding, or throws a NullPointerException naming the first ID it could not find.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.button.ButtonView;
import com.dortatia.android.sections.view.ProductDashboardButtonsView;
import com.dortatia.android.view.ZuButton;

public final class SectionProductDashboardButtonsBinding implements ViewBinding {
  @NonNull
  private final ProductDashboardButtonsView rootView;

  /**
   * The two buttons use different classes: ZuButton here and ButtonView for buy-now. Each lookup
   * is assigned to its own declared type, so swapping the classes in the layout would throw
   * ClassCastException.
   */
  @NonNull
  public final ZuButton dashboardAddToBasket;

  /**
   * A plain View type, so any kind of view with this ID is accepted.
   */
  @NonNull
  public final View dashboardButtonsDivider;

  @NonNull
  public final ButtonView dashboardBuyNow;

  private SectionProductDashboardButtonsBinding(@NonNull ProductDashboardButtonsView rootView,
      @NonNull ZuButton dashboardAddToBasket, @NonNull View dashboardButtonsDivider,
      @NonNull ButtonView dashboardBuyNow) {
    this.rootView = rootView;
    this.dashboardAddToBasket = dashboardAddToBasket;
    this.dashboardButtonsDivider = dashboardButtonsDivider;
    this.dashboardBuyNow = dashboardBuyNow;
  }

  @Override
  @NonNull
  public ProductDashboardButtonsView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProductDashboardButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The view is added afterwards, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.section_product_dashboard_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProductDashboardButtonsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID, which is reported below.
    int id;
    // The order is add-to-basket, divider, buy-now. If both buttons are missing, only
    // dashboard_add_to_basket is reported because the block exits on the first failure.
    missingId: {
      id = R.id.dashboard_add_to_basket;
      ZuButton dashboardAddToBasket = ViewBindings.findChildViewById(rootView, id);
      if (dashboardAddToBasket == null) {
        break missingId;
      }

      id = R.id.dashboard_buttons_divider;
      View dashboardButtonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (dashboardButtonsDivider == null) {
        break missingId;
      }

      id = R.id.dashboard_buy_now;
      ButtonView dashboardBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBuyNow == null) {
        break missingId;
      }

      // The root cast comes after all three lookups succeed, so a wrongly typed root surfaces as
      // ClassCastException only when every child exists.
      return new SectionProductDashboardButtonsBinding((ProductDashboardButtonsView) rootView,
          dashboardAddToBasket, dashboardButtonsDivider, dashboardBuyNow);
    }
    // id is left at the failing lookup's value and is translated into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
