/*
 * Binds the reviews-summary layout: its root ProductDashboardReviewsView plus three required
 * children, which are two HtmlTextViews for the average and the count and a MaterialRatingBar for
 * the stars. inflate creates the layout and hands it to bind. bind looks up each child by id in a
 * fixed order and stops at the first one that is absent. On success it returns a binding that
 * holds all four views; on failure it throws NullPointerException naming the missing resource.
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
import com.dortatia.android.sections.view.ProductDashboardReviewsView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionProductDashboardReviewsBinding implements ViewBinding {
  @NonNull
  private final ProductDashboardReviewsView rootView;

  @NonNull
  public final HtmlTextView reviewsSummaryAverage;

  @NonNull
  public final HtmlTextView reviewsSummaryCount;

  @NonNull
  public final MaterialRatingBar reviewsSummaryStars;

  private SectionProductDashboardReviewsBinding(@NonNull ProductDashboardReviewsView rootView,
      @NonNull HtmlTextView reviewsSummaryAverage, @NonNull HtmlTextView reviewsSummaryCount,
      @NonNull MaterialRatingBar reviewsSummaryStars) {
    this.rootView = rootView;
    this.reviewsSummaryAverage = reviewsSummaryAverage;
    this.reviewsSummaryCount = reviewsSummaryCount;
    this.reviewsSummaryStars = reviewsSummaryStars;
  }

  @Override
  @NonNull
  public ProductDashboardReviewsView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProductDashboardReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching happens below,
    // and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.section_product_dashboard_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProductDashboardReviewsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its id when the block is left.
    int id;
    // The labeled block lets every failed lookup break to one shared error path. Reaching the
    // return inside it means all three children were found.
    missingId: {
      // Lookups run in the order average, count, stars. If several are missing, only the first in
      // that order is reported.
      id = R.id.reviews_summary_average;
      HtmlTextView reviewsSummaryAverage = ViewBindings.findChildViewById(rootView, id);
      if (reviewsSummaryAverage == null) {
        break missingId;
      }

      id = R.id.reviews_summary_count;
      HtmlTextView reviewsSummaryCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewsSummaryCount == null) {
        break missingId;
      }

      id = R.id.reviews_summary_stars;
      MaterialRatingBar reviewsSummaryStars = ViewBindings.findChildViewById(rootView, id);
      if (reviewsSummaryStars == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of the wrong type fails here
      // with ClassCastException rather than with the missing-view error.
      return new SectionProductDashboardReviewsBinding((ProductDashboardReviewsView) rootView, reviewsSummaryAverage,
          reviewsSummaryCount, reviewsSummaryStars);
    }
    // For example, if only reviews_summary_stars is absent, id still holds
    // R.id.reviews_summary_stars, and the message ends with its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
