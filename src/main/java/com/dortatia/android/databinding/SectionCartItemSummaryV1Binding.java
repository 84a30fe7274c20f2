/*
 * Binds the section_cart_item_summary_v1 layout, rooted in a CartItemSummaryView, to typed
 * references for its root and eleven children: eight HtmlTextViews, a LinearLayout badge
 * container, an ImageView and a Guideline. Both inflate methods create the view and end in bind,
 * and bind can also be called on an existing view. bind looks up each child by ID and throws a
 * NullPointerException naming the first missing one. Partway through the lookups it casts the
 * root, so a constructed binding never holds a null.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CartItemSummaryView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCartItemSummaryV1Binding implements ViewBinding {
  @NonNull
  private final CartItemSummaryView rootView;

  /**
   * Typed as LinearLayout. A view of another class under this ID makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout cartBadgeContainer;

  @NonNull
  public final HtmlTextView cartItemBrandTextSpan;

  @NonNull
  public final HtmlTextView cartItemInfoTextSpan;

  @NonNull
  public final ImageView cartItemProductImage;

  @NonNull
  public final HtmlTextView cartItemProductTextSpan;

  @NonNull
  public final HtmlTextView cartItemRemoveSpan;

  @NonNull
  public final HtmlTextView cartItemShippingTextSpan;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final CartItemSummaryView cartItemSummaryView;

  @NonNull
  public final HtmlTextView cartItemUrgencyTextSpan;

  /**
   * Guideline is a ConstraintLayout helper. It is looked up and null-checked like the other
   * children, so a layout without it fails in bind.
   */
  @NonNull
  public final Guideline guidelineImageRight;

  @NonNull
  public final HtmlTextView productDashboardBadgeTagline;

  @NonNull
  public final HtmlTextView productDashboardBadgeTitle;

  private SectionCartItemSummaryV1Binding(@NonNull CartItemSummaryView rootView,
      @NonNull LinearLayout cartBadgeContainer,
      @NonNull HtmlTextView cartItemBrandTextSpan,
      @NonNull HtmlTextView cartItemInfoTextSpan, @NonNull ImageView cartItemProductImage,
      @NonNull HtmlTextView cartItemProductTextSpan,
      @NonNull HtmlTextView cartItemRemoveSpan,
      @NonNull HtmlTextView cartItemShippingTextSpan,
      @NonNull CartItemSummaryView cartItemSummaryView,
      @NonNull HtmlTextView cartItemUrgencyTextSpan, @NonNull Guideline guidelineImageRight,
      @NonNull HtmlTextView productDashboardBadgeTagline,
      @NonNull HtmlTextView productDashboardBadgeTitle) {
    this.rootView = rootView;
    this.cartBadgeContainer = cartBadgeContainer;
    this.cartItemBrandTextSpan = cartItemBrandTextSpan;
    this.cartItemInfoTextSpan = cartItemInfoTextSpan;
    this.cartItemProductImage = cartItemProductImage;
    this.cartItemProductTextSpan = cartItemProductTextSpan;
    this.cartItemRemoveSpan = cartItemRemoveSpan;
    this.cartItemShippingTextSpan = cartItemShippingTextSpan;
    this.cartItemSummaryView = cartItemSummaryView;
    this.cartItemUrgencyTextSpan = cartItemUrgencyTextSpan;
    this.guidelineImageRight = guidelineImageRight;
    this.productDashboardBadgeTagline = productDashboardBadgeTagline;
    this.productDashboardBadgeTitle = productDashboardBadgeTitle;
  }

  @Override
  @NonNull
  public CartItemSummaryView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartItemSummaryV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartItemSummaryV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that root is the inflated section view. When attachToParent is true, addView
    // attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.section_cart_item_summary_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartItemSummaryV1Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each lookup sets id before searching, so on a break id names the missing view. The only way
    // out of the block without throwing is the return.
    missingId: {
      id = R.id.cart_badge_container;
      LinearLayout cartBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartBadgeContainer == null) {
        break missingId;
      }

      id = R.id.cart_item_brand_text_span;
      HtmlTextView cartItemBrandTextSpan = ViewBindings.findChildViewById(rootView, id);
      if (cartItemBrandTextSpan == null) {
        break missingId;
      }

      id = R.id.cart_item_info_text_span;
      HtmlTextView cartItemInfoTextSpan = ViewBindings.findChildViewById(rootView, id);
      if (cartItemInfoTextSpan == null) {
        break missingId;
      }

      id = R.id.cart_item_product_image;
      // Assignment to ImageView also checks the view's class, so a different widget under this ID
      // throws ClassCastException instead of reaching the null check.
      ImageView cartItemProductImage = ViewBindings.findChildViewById(rootView, id);
      if (cartItemProductImage == null) {
        break missingId;
      }

      id = R.id.cart_item_product_text_span;
      HtmlTextView cartItemProductTextSpan = ViewBindings.findChildViewById(rootView, id);
      if (cartItemProductTextSpan == null) {
        break missingId;
      }

      id = R.id.cart_item_remove_span;
      HtmlTextView cartItemRemoveSpan = ViewBindings.findChildViewById(rootView, id);
      if (cartItemRemoveSpan == null) {
        break missingId;
      }

      id = R.id.cart_item_shipping_text_span;
      HtmlTextView cartItemShippingTextSpan = ViewBindings.findChildViewById(rootView, id);
      if (cartItemShippingTextSpan == null) {
        break missingId;
      }

      // The root cast falls between the shipping and urgency lookups. A wrong root type is
      // therefore reported only after the first seven children are found, and it stops bind before
      // the urgency, guideline and badge lookups.
      CartItemSummaryView cartItemSummaryView = (CartItemSummaryView) rootView;

      id = R.id.cart_item_urgency_text_span;
      HtmlTextView cartItemUrgencyTextSpan = ViewBindings.findChildViewById(rootView, id);
      if (cartItemUrgencyTextSpan == null) {
        break missingId;
      }

      id = R.id.guideline_image_right;
      // The view under this ID must be a Guideline or a subclass of it.
      Guideline guidelineImageRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineImageRight == null) {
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

      // rootView is cast again although cartItemSummaryView already holds it, so the root and
      // cartItemSummaryView arguments are the same object.
      return new SectionCartItemSummaryV1Binding((CartItemSummaryView) rootView,
          cartBadgeContainer, cartItemBrandTextSpan, cartItemInfoTextSpan, cartItemProductImage,
          cartItemProductTextSpan, cartItemRemoveSpan, cartItemShippingTextSpan,
          cartItemSummaryView, cartItemUrgencyTextSpan, guidelineImageRight,
          productDashboardBadgeTagline, productDashboardBadgeTitle);
    }
    // For example, if the product image is absent, id still holds R.id.cart_item_product_image
    // here, and the message ends in <package>:id/cart_item_product_image. Lookups after that one
    // never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
