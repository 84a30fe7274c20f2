/*
 * Does the same lookups as SectionShippingCostSummaryV1Binding, with the same root type and child
 * ids, but inflates the dialog layout resource instead. bind finds the disclaimer text and then
 * the title text. It builds the binding or throws with the first missing id.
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
import com.dortatia.android.sections.view.ShippingCostSummaryV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionShippingCostSummaryV1ForDialogBinding implements ViewBinding {
  @NonNull
  private final ShippingCostSummaryV1View rootView;

  @NonNull
  public final HtmlTextView shippingCostSummaryDisclaimerSpan;

  @NonNull
  public final HtmlTextView shippingCostSummaryTitleSpan;

  private SectionShippingCostSummaryV1ForDialogBinding(@NonNull ShippingCostSummaryV1View rootView,
      @NonNull HtmlTextView shippingCostSummaryDisclaimerSpan,
      @NonNull HtmlTextView shippingCostSummaryTitleSpan) {
    this.rootView = rootView;
    this.shippingCostSummaryDisclaimerSpan = shippingCostSummaryDisclaimerSpan;
    this.shippingCostSummaryTitleSpan = shippingCostSummaryTitleSpan;
  }

  @Override
  @NonNull
  public ShippingCostSummaryV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionShippingCostSummaryV1ForDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams from a parent and a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionShippingCostSummaryV1ForDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the non-dialog binding. parent supplies LayoutParams
    // and must be non-null when attachToParent is true, because of addView below.
    View root = inflater.inflate(R.layout.section_shipping_cost_summary_v1_for_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionShippingCostSummaryV1ForDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.shipping_cost_summary_disclaimer_span;
      // Because the ids match, bind also accepts a root inflated from the non-dialog layout, as
      // long as it is a ShippingCostSummaryV1View with both children.
      HtmlTextView shippingCostSummaryDisclaimerSpan = ViewBindings.findChildViewById(rootView, id);
      if (shippingCostSummaryDisclaimerSpan == null) {
        break missingId;
      }

      id = R.id.shipping_cost_summary_title_span;
      HtmlTextView shippingCostSummaryTitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (shippingCostSummaryTitleSpan == null) {
        break missingId;
      }

      return new SectionShippingCostSummaryV1ForDialogBinding((ShippingCostSummaryV1View) rootView,
          shippingCostSummaryDisclaimerSpan, shippingCostSummaryTitleSpan);
    }
    // id still holds the lookup that returned null. For example, a missing title with the
    // disclaimer present reports the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
