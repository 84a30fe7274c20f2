/*
 * Binds a layout whose LinearLayout root is itself one of the exposed views, together with one
 * text view. inflate builds the tree and defers to bind, which checks the single required child
 * and then constructs the binding.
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

public final class SectionOrderSummaryDutyStubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it from the cast root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout sectionOrderSummaryDuty;

  @NonNull
  public final AppCompatTextView sectionOrderSummaryValueDuty;

  private SectionOrderSummaryDutyStubBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sectionOrderSummaryDuty,
      @NonNull AppCompatTextView sectionOrderSummaryValueDuty) {
    this.rootView = rootView;
    this.sectionOrderSummaryDuty = sectionOrderSummaryDuty;
    this.sectionOrderSummaryValueDuty = sectionOrderSummaryValueDuty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOrderSummaryDutyStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOrderSummaryDutyStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_order_summary_duty_stub, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOrderSummaryDutyStubBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // No lookup is needed for the root, so the root can never trigger the missing-view path; a
      // root of another class fails here with ClassCastException.
      LinearLayout sectionOrderSummaryDuty = (LinearLayout) rootView;

      // This is the only lookup, so after a break id can hold only
      // R.id.section_order_summary_value_duty.
      id = R.id.section_order_summary_value_duty;
      AppCompatTextView sectionOrderSummaryValueDuty = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryValueDuty == null) {
        break missingId;
      }

      return new SectionOrderSummaryDutyStubBinding((LinearLayout) rootView,
          sectionOrderSummaryDuty, sectionOrderSummaryValueDuty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
