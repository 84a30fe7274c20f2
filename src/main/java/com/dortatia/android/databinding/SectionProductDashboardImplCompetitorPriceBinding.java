/*
 * Binds the best-price section, whose layout is inflated directly into a parent that then serves
 * as the root. bind looks up five views by id under that root, in the fixed order container, logo,
 * subtitle, title, chevron. It builds the binding only when every one is found. The first missing
 * id ends the lookup, so later views are never searched and the exception names only that id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionProductDashboardImplCompetitorPriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout bestPriceContainer;

  @NonNull
  public final ZuImageView bestPriceLogo;

  @NonNull
  public final HtmlTextView bestPriceSubtitle;

  @NonNull
  public final HtmlTextView bestPriceTitle;

  /**
   * Declared as an HtmlTextView, so the view with this id must be one or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final HtmlTextView chevronView;

  private SectionProductDashboardImplCompetitorPriceBinding(@NonNull View rootView,
      @NonNull ConstraintLayout bestPriceContainer, @NonNull ZuImageView bestPriceLogo,
      @NonNull HtmlTextView bestPriceSubtitle, @NonNull HtmlTextView bestPriceTitle,
      @NonNull HtmlTextView chevronView) {
    this.rootView = rootView;
    this.bestPriceContainer = bestPriceContainer;
    this.bestPriceLogo = bestPriceLogo;
    this.bestPriceSubtitle = bestPriceSubtitle;
    this.bestPriceTitle = bestPriceTitle;
    this.chevronView = chevronView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardImplCompetitorPriceBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; parent is then what bind receives and stores as
    // rootView.
    inflater.inflate(R.layout.section_product_dashboard_impl_competitor_price, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionProductDashboardImplCompetitorPriceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Example: if the layout lacks best_price_logo, id still holds best_price_logo at the break,
      // and the message names that resource even though the container was found.
      id = R.id.best_price_container;
      ConstraintLayout bestPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (bestPriceContainer == null) {
        break missingId;
      }

      id = R.id.best_price_logo;
      ZuImageView bestPriceLogo = ViewBindings.findChildViewById(rootView, id);
      if (bestPriceLogo == null) {
        break missingId;
      }

      id = R.id.best_price_subtitle;
      HtmlTextView bestPriceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bestPriceSubtitle == null) {
        break missingId;
      }

      id = R.id.best_price_title;
      HtmlTextView bestPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (bestPriceTitle == null) {
        break missingId;
      }

      id = R.id.chevron_view;
      HtmlTextView chevronView = ViewBindings.findChildViewById(rootView, id);
      if (chevronView == null) {
        break missingId;
      }

      return new SectionProductDashboardImplCompetitorPriceBinding((View) rootView,
          bestPriceContainer, bestPriceLogo, bestPriceSubtitle, bestPriceTitle, chevronView);
    }
    // Turns the numeric id into its resource name for the message; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
