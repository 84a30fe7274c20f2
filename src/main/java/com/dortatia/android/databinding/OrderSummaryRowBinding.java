/*
 * Binds a summary row: a LinearLayout root with two text views for a title and a total. inflate
 * creates the row, attaches it on request, and calls bind, which finds both children in order and
 * fails naming the first one missing.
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

public final class OrderSummaryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView sectionOrderSummaryRowTitle;

  @NonNull
  public final AppCompatTextView sectionOrderSummaryRowTotal;

  private OrderSummaryRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView sectionOrderSummaryRowTitle,
      @NonNull AppCompatTextView sectionOrderSummaryRowTotal) {
    this.rootView = rootView;
    this.sectionOrderSummaryRowTitle = sectionOrderSummaryRowTitle;
    this.sectionOrderSummaryRowTotal = sectionOrderSummaryRowTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSummaryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the returned root is unattached and carries no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.order_summary_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSummaryRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.section_order_summary_row_title;
      AppCompatTextView sectionOrderSummaryRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryRowTitle == null) {
        break missingId;
      }

      // Reached only when the title was found; if both are missing, the error names
      // section_order_summary_row_title.
      id = R.id.section_order_summary_row_total;
      AppCompatTextView sectionOrderSummaryRowTotal = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryRowTotal == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type throws ClassCastException only after both
      // children are found.
      return new OrderSummaryRowBinding((LinearLayout) rootView, sectionOrderSummaryRowTitle,
          sectionOrderSummaryRowTotal);
    }
    // getResourceName yields the package:type/entry name, for example one ending in
    // ":id/section_order_summary_row_total" when the total is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
