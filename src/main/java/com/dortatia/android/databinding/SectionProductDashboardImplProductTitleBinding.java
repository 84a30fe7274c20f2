/*
 * Binds the product title section, inflated into a supplied parent that becomes the root, and
 * exposes eight views found under it. These are a badge container with its title and tagline, a
 * divider, a title, a subtitle and two urgency texts. bind looks them up in a fixed order and
 * returns a binding only when all eight are present, so a layout that drops any of them fails at
 * bind time rather than when a field is used. Both urgency views are stored, and this class makes
 * no choice between them.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionProductDashboardImplProductTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout productDashboardBadgeContainer;

  @NonNull
  public final HtmlTextView productDashboardBadgeTagline;

  @NonNull
  public final HtmlTextView productDashboardBadgeTitle;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View productDashboardDivider;

  @NonNull
  public final HtmlTextView productDashboardSubTitle;

  @NonNull
  public final HtmlTextView productDashboardTitle;

  @NonNull
  public final HtmlTextView productDashboardUrgency;

  /**
   * A separate view from productDashboardUrgency; both must be present in the layout, since bind
   * treats each as required.
   */
  @NonNull
  public final HtmlTextView productDashboardUrgencyWhenBadgePresent;

  private SectionProductDashboardImplProductTitleBinding(@NonNull View rootView,
      @NonNull LinearLayout productDashboardBadgeContainer,
      @NonNull HtmlTextView productDashboardBadgeTagline,
      @NonNull HtmlTextView productDashboardBadgeTitle, @NonNull View productDashboardDivider,
      @NonNull HtmlTextView productDashboardSubTitle, @NonNull HtmlTextView productDashboardTitle,
      @NonNull HtmlTextView productDashboardUrgency,
      @NonNull HtmlTextView productDashboardUrgencyWhenBadgePresent) {
    this.rootView = rootView;
    this.productDashboardBadgeContainer = productDashboardBadgeContainer;
    this.productDashboardBadgeTagline = productDashboardBadgeTagline;
    this.productDashboardBadgeTitle = productDashboardBadgeTitle;
    this.productDashboardDivider = productDashboardDivider;
    this.productDashboardSubTitle = productDashboardSubTitle;
    this.productDashboardTitle = productDashboardTitle;
    this.productDashboardUrgency = productDashboardUrgency;
    this.productDashboardUrgencyWhenBadgePresent = productDashboardUrgencyWhenBadgePresent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardImplProductTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent; bind below receives parent, which is why getRoot returns
    // the caller's container.
    inflater.inflate(R.layout.section_product_dashboard_impl_product_title, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionProductDashboardImplProductTitleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups follow this order: badge container, tagline, badge title, divider, subtitle,
      // title, urgency, urgency with badge. The first one that returns null decides the id in the
      // exception.
      id = R.id.product_dashboard_badge_container;
      LinearLayout productDashboardBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDashboardBadgeContainer == null) {
        break missingId;
      }

      id = R.id.product_dashboard_badge_tagline;
      HtmlTextView productDashboardBadgeTagline = ViewBindings.findChildViewById(rootView, id);
      if (productDashboardBadgeTagline == null) {
        break missingId;
      }

      id = R.id.product_dashboard_badge_title;
      HtmlTextView productDashboardBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDashboardBadgeTitle == null) {
        break missingId;
      }

      id = R.id.product_dashboard_divider;
      // The found view is stored as-is, with no cast to a narrower type.
      View productDashboardDivider = ViewBindings.findChildViewById(rootView, id);
      if (productDashboardDivider == null) {
        break missingId;
      }

      id = R.id.product_dashboard_sub_title;
      HtmlTextView productDashboardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDashboardSubTitle == null) {
        break missingId;
      }

      id = R.id.product_dashboard_title;
      HtmlTextView productDashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDashboardTitle == null) {
        break missingId;
      }

      id = R.id.product_dashboard_urgency;
      HtmlTextView productDashboardUrgency = ViewBindings.findChildViewById(rootView, id);
      if (productDashboardUrgency == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all eight views were found.
      id = R.id.product_dashboard_urgency_when_badge_present;
      HtmlTextView productDashboardUrgencyWhenBadgePresent = ViewBindings.findChildViewById(rootView, id);
      if (productDashboardUrgencyWhenBadgePresent == null) {
        break missingId;
      }

      return new SectionProductDashboardImplProductTitleBinding((View) rootView,
          productDashboardBadgeContainer, productDashboardBadgeTagline, productDashboardBadgeTitle,
          productDashboardDivider, productDashboardSubTitle, productDashboardTitle,
          productDashboardUrgency, productDashboardUrgencyWhenBadgePresent);
    }
    // For example, a layout missing only product_dashboard_urgency breaks after six successful
    // lookups, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
