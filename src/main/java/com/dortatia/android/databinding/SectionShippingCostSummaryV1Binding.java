/*
 * Binds the shipping cost summary layout, rooted in a ShippingCostSummaryV1View, to its disclaimer
 * and title text views. inflate builds the tree and passes the root to bind. bind finds both ids
 * in turn and throws with the first missing id.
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

public final class SectionShippingCostSummaryV1Binding implements ViewBinding {
  @NonNull
  private final ShippingCostSummaryV1View rootView;

  /**
   * Found by the id shipping_cost_summary_disclaimer_span, which the dialog variant's binding also
   * uses.
   */
  @NonNull
  public final HtmlTextView shippingCostSummaryDisclaimerSpan;

  @NonNull
  public final HtmlTextView shippingCostSummaryTitleSpan;

  private SectionShippingCostSummaryV1Binding(@NonNull ShippingCostSummaryV1View rootView,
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
  public static SectionShippingCostSummaryV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionShippingCostSummaryV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives LayoutParams only. addView below does the attaching and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.section_shipping_cost_summary_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionShippingCostSummaryV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.shipping_cost_summary_disclaimer_span;
      // Checked before the title, so when both are absent the error names the disclaimer id.
      HtmlTextView shippingCostSummaryDisclaimerSpan = ViewBindings.findChildViewById(rootView, id);
      if (shippingCostSummaryDisclaimerSpan == null) {
        break missingId;
      }

      id = R.id.shipping_cost_summary_title_span;
      HtmlTextView shippingCostSummaryTitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (shippingCostSummaryTitleSpan == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type with both children present fails with
      // ClassCastException.
      return new SectionShippingCostSummaryV1Binding((ShippingCostSummaryV1View) rootView,
          shippingCostSummaryDisclaimerSpan, shippingCostSummaryTitleSpan);
    }
    // id holds the id of the failed lookup. getResourceName turns it into the package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
