/*
 * Wraps the order_summary_total layout, a LinearLayout root holding a title and a total text view.
 * The inflate overloads inflate the layout and pass its root to bind. bind finds the two children
 * by ID, in order, before it constructs anything, so a returned instance always has both fields
 * set. A lookup that fails throws a NullPointerException that names the missing ID.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class OrderSummaryTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView sectionOrderSummaryTotalTitle;

  @NonNull
  public final AppCompatTextView sectionOrderSummaryTotalTotal;

  /**
   * Reached only from bind, so each argument has already been checked for null.
   */
  private OrderSummaryTotalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView sectionOrderSummaryTotalTitle,
      @NonNull AppCompatTextView sectionOrderSummaryTotalTotal) {
    this.rootView = rootView;
    this.sectionOrderSummaryTotalTitle = sectionOrderSummaryTotalTitle;
    this.sectionOrderSummaryTotalTotal = sectionOrderSummaryTotalTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSummaryTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSummaryTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attaching happens only through addView,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.order_summary_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSummaryTotalBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID to report it below.
    int id;
    missingId: {
      id = R.id.section_order_summary_total_title;
      AppCompatTextView sectionOrderSummaryTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryTotalTitle == null) {
        break missingId;
      }

      id = R.id.section_order_summary_total_total;
      AppCompatTextView sectionOrderSummaryTotalTotal = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryTotalTotal == null) {
        break missingId;
      }

      return new OrderSummaryTotalBinding((LinearLayout) rootView, sectionOrderSummaryTotalTitle,
          sectionOrderSummaryTotalTotal);
    }
    // id still holds the ID of the failed lookup. For a layout without the total view, the message
    // ends with a resource name of the form package:id/section_order_summary_total_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
