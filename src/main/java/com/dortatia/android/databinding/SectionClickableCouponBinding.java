/*
 * Binds the section_clickable_coupon layout to final fields under a ProductDashboardCouponView
 * root. It exposes a ViewSwitcher, the container, image and title for the applied state, and the
 * container, image, title and details for the applicable state. The inflate overloads inflate the
 * layout and delegate to bind. bind checks nine children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The root must be a
 * ProductDashboardCouponView, or the final cast throws ClassCastException.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ProductDashboardCouponView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A view binding class for the clickable product dashboard coupon section, rooted in a
 * {@link ProductDashboardCouponView}.
 *
 * @see R.layout#section_clickable_coupon
 * @see ProductDashboardCouponView
 */
public final class SectionClickableCouponBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as the coupon view so its own methods are reachable without a
   * cast.
   */
  @NonNull
  private final ProductDashboardCouponView rootView;

  /**
   * The details text of the coupon.
   */
  @NonNull
  public final HtmlTextView couponApplicableDetails;

  /**
   * The applicable coupon container.
   */
  @NonNull
  public final LinearLayout couponApplicableFl;

  /**
   * The image of the applicable coupon state.
   */
  @NonNull
  public final AppCompatImageView couponApplicableImage;

  /**
   * The container for the applicable coupon state layout.
   */
  @NonNull
  public final LinearLayout couponApplicableLl;

  /**
   * The text of the applicable coupon state.
   */
  @NonNull
  public final HtmlTextView couponApplicableTitle;

  /**
   * The image of the applied coupon state.
   */
  @NonNull
  public final AppCompatImageView couponAppliedImage;

  /**
   * The container for the applied coupon state layout.
   */
  @NonNull
  public final LinearLayout couponAppliedLl;

  /**
   * The text of the applied coupon state.
   */
  @NonNull
  public final HtmlTextView couponAppliedTitle;

  /**
   * The switcher holding the applicable and applied coupon states.
   */
  @NonNull
  public final ViewSwitcher couponSwitcher;

  /**
   * Private, so every instance comes from bind with all nine children already found.
   */
  private SectionClickableCouponBinding(@NonNull ProductDashboardCouponView rootView,
      @NonNull HtmlTextView couponApplicableDetails, @NonNull LinearLayout couponApplicableFl,
      @NonNull AppCompatImageView couponApplicableImage, @NonNull LinearLayout couponApplicableLl,
      @NonNull HtmlTextView couponApplicableTitle,
      @NonNull AppCompatImageView couponAppliedImage, @NonNull LinearLayout couponAppliedLl,
      @NonNull HtmlTextView couponAppliedTitle,
      @NonNull ViewSwitcher couponSwitcher) {
    this.rootView = rootView;
    this.couponApplicableDetails = couponApplicableDetails;
    this.couponApplicableFl = couponApplicableFl;
    this.couponApplicableImage = couponApplicableImage;
    this.couponApplicableLl = couponApplicableLl;
    this.couponApplicableTitle = couponApplicableTitle;
    this.couponAppliedImage = couponAppliedImage;
    this.couponAppliedLl = couponAppliedLl;
    this.couponAppliedTitle = couponAppliedTitle;
    this.couponSwitcher = couponSwitcher;
  }

  @Override
  @NonNull
  public ProductDashboardCouponView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionClickableCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionClickableCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but never attaches during inflation; the root joins
    // parent only through addView when attachToParent is true, and a null parent in that case
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.section_clickable_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionClickableCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A missing child breaks out of this block to the throw, with id naming the failed lookup; for
    // example, if only the applied title is absent, the eight earlier lookups succeed and the
    // message names coupon_applied_title, while coupon_switcher is never checked.
    missingId: {
      id = R.id.coupon_applicable_details;
      HtmlTextView couponApplicableDetails = ViewBindings.findChildViewById(rootView, id);
      if (couponApplicableDetails == null) {
        break missingId;
      }

      id = R.id.coupon_applicable_fl;
      LinearLayout couponApplicableFl = ViewBindings.findChildViewById(rootView, id);
      if (couponApplicableFl == null) {
        break missingId;
      }

      id = R.id.coupon_applicable_image;
      AppCompatImageView couponApplicableImage = ViewBindings.findChildViewById(rootView, id);
      if (couponApplicableImage == null) {
        break missingId;
      }

      id = R.id.coupon_applicable_ll;
      LinearLayout couponApplicableLl = ViewBindings.findChildViewById(rootView, id);
      if (couponApplicableLl == null) {
        break missingId;
      }

      id = R.id.coupon_applicable_title;
      HtmlTextView couponApplicableTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponApplicableTitle == null) {
        break missingId;
      }

      id = R.id.coupon_applied_image;
      AppCompatImageView couponAppliedImage = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedImage == null) {
        break missingId;
      }

      id = R.id.coupon_applied_ll;
      LinearLayout couponAppliedLl = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedLl == null) {
        break missingId;
      }

      id = R.id.coupon_applied_title;
      HtmlTextView couponAppliedTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedTitle == null) {
        break missingId;
      }

      // The switcher is looked up last, so a layout missing both it and an earlier child reports
      // the earlier one.
      id = R.id.coupon_switcher;
      ViewSwitcher couponSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (couponSwitcher == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has succeeded, so a missing child is
      // reported before a wrong root type.
      return new SectionClickableCouponBinding((ProductDashboardCouponView) rootView, couponApplicableDetails, couponApplicableFl, couponApplicableImage, couponApplicableLl, couponApplicableTitle, couponAppliedImage, couponAppliedLl, couponAppliedTitle, couponSwitcher);
    }
    // getResourceName maps the numeric id to its package:type/entry name so the exception states
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
