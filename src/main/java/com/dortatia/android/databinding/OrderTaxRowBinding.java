/*
 * Wraps the order_tax_row layout, a LinearLayout root with a title text view and a total text
 * view. Inflating goes through bind, which resolves both children by ID and returns a binding only
 * when both exist. It throws a NullPointerException that names the first missing ID, or fails on
 * the LinearLayout cast if the root has another type.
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

public final class OrderTaxRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView sectionOrderTaxRowTitle;

  @NonNull
  public final AppCompatTextView sectionOrderTaxRowTotal;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private OrderTaxRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView sectionOrderTaxRowTitle,
      @NonNull AppCompatTextView sectionOrderTaxRowTotal) {
    this.rootView = rootView;
    this.sectionOrderTaxRowTitle = sectionOrderTaxRowTitle;
    this.sectionOrderTaxRowTotal = sectionOrderTaxRowTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTaxRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTaxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from parent's layout params without adding
    // it. addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.order_tax_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTaxRowBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID to report it below.
    int id;
    missingId: {
      id = R.id.section_order_tax_row_title;
      AppCompatTextView sectionOrderTaxRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderTaxRowTitle == null) {
        break missingId;
      }

      // Checked only after the title is found, so a missing title is the one reported even if the
      // total is missing too.
      id = R.id.section_order_tax_row_total;
      AppCompatTextView sectionOrderTaxRowTotal = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderTaxRowTotal == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the inflated root is not a LinearLayout.
      return new OrderTaxRowBinding((LinearLayout) rootView, sectionOrderTaxRowTitle,
          sectionOrderTaxRowTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
