/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so that parent
 * becomes the binding's root. inflate must run before bind, because bind only searches the
 * parent's children for the best_price_message HtmlTextView and throws NullPointerException naming
 * that id when it is absent.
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

public final class SectionProductDashboardImplCompetitorMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HtmlTextView bestPriceMessage;

  private SectionProductDashboardImplCompetitorMessageBinding(@NonNull View rootView,
      @NonNull HtmlTextView bestPriceMessage) {
    this.rootView = rootView;
    this.bestPriceMessage = bestPriceMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardImplCompetitorMessageBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why the next line
    // binds parent rather than a returned view.
    inflater.inflate(R.layout.section_product_dashboard_impl_competitor_message, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionProductDashboardImplCompetitorMessageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.best_price_message;
      HtmlTextView bestPriceMessage = ViewBindings.findChildViewById(rootView, id);
      if (bestPriceMessage == null) {
        break missingId;
      }

      return new SectionProductDashboardImplCompetitorMessageBinding((View) rootView, bestPriceMessage);
    }
    // This line is only reached through the break, so id holds the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
