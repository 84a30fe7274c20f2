/*
 * Wraps the order_summary_todays_total layout, a LinearLayout root holding a title text view and a
 * total text view, so callers can reach both without doing their own lookups. Both inflate
 * overloads end in bind. bind looks up each child by ID and builds an instance only after both are
 * found, so every public field is non-null. A missing child ends in a NullPointerException that
 * names its ID, and a root that is not a LinearLayout fails on the cast.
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

public final class OrderSummaryTodaysTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView sectionOrderSummaryTodaysTotalTitle;

  @NonNull
  public final AppCompatTextView sectionOrderSummaryTodaysTotalTotal;

  /**
   * Private, so bind is the only way to get an instance, and only after its checks pass.
   */
  private OrderSummaryTodaysTotalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView sectionOrderSummaryTodaysTotalTitle,
      @NonNull AppCompatTextView sectionOrderSummaryTodaysTotalTotal) {
    this.rootView = rootView;
    this.sectionOrderSummaryTodaysTotalTitle = sectionOrderSummaryTodaysTotalTitle;
    this.sectionOrderSummaryTodaysTotalTotal = sectionOrderSummaryTodaysTotalTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSummaryTodaysTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have nothing to resolve against and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSummaryTodaysTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives parent to the inflater with attachToRoot false so it can build layout params, and
    // leaves attaching to addView below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.order_summary_todays_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSummaryTodaysTotalBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID to report it below.
    int id;
    missingId: {
      id = R.id.section_order_summary_todays_total_title;
      AppCompatTextView sectionOrderSummaryTodaysTotalTitle = ViewBindings.findChildViewById(rootView, id);
      // The title is checked first, so if both children are missing, only the title's ID is
      // reported.
      if (sectionOrderSummaryTodaysTotalTitle == null) {
        break missingId;
      }

      id = R.id.section_order_summary_todays_total_total;
      AppCompatTextView sectionOrderSummaryTodaysTotalTotal = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryTodaysTotalTotal == null) {
        break missingId;
      }

      return new OrderSummaryTodaysTotalBinding((LinearLayout) rootView,
          sectionOrderSummaryTodaysTotalTitle, sectionOrderSummaryTodaysTotalTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
