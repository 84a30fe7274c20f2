/*
 * Binds the size buttons section. Its layout is inflated into a supplied parent, which becomes the
 * root, and bind finds the size chart Button and the size selection ZuButton among the parent's
 * descendants. The chart is looked up first; if it is missing, the selection is never searched and
 * the exception names the chart's id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

public final class SectionProductDashboardImplSizeButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as android.widget.Button, so the view with this id only has to be a Button or a
   * subclass of it.
   */
  @NonNull
  public final Button dashboardSizeChart;

  @NonNull
  public final ZuButton dashboardSizeSelection;

  private SectionProductDashboardImplSizeButtonsBinding(@NonNull View rootView,
      @NonNull Button dashboardSizeChart, @NonNull ZuButton dashboardSizeSelection) {
    this.rootView = rootView;
    this.dashboardSizeChart = dashboardSizeChart;
    this.dashboardSizeSelection = dashboardSizeSelection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardImplSizeButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.section_product_dashboard_impl_size_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionProductDashboardImplSizeButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.dashboard_size_chart;
      Button dashboardSizeChart = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSizeChart == null) {
        break missingId;
      }

      id = R.id.dashboard_size_selection;
      // The declared ZuButton type is enforced by the assignment; a view of another class under
      // this id fails with ClassCastException.
      ZuButton dashboardSizeSelection = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSizeSelection == null) {
        break missingId;
      }

      return new SectionProductDashboardImplSizeButtonsBinding((View) rootView,
          dashboardSizeChart, dashboardSizeSelection);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
