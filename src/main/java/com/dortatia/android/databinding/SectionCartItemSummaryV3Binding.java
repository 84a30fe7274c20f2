/*
 * Binds the views of the section_cart_item_summary_v3 layout, a summary without a brand text, into
 * non-null fields. Inflating goes through inflate, which passes the new tree to bind; bind checks
 * each required child in a fixed order and only then calls the private constructor, so a binding
 * exists only when every view was found. The root itself is the summary view and is exposed twice,
 * through getRoot and cartItemSummaryView.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CartItemSummaryView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCartItemSummaryV3Binding implements ViewBinding {
  @NonNull
  private final CartItemSummaryView rootView;

  @NonNull
  public final ImageView cartItemProductImage;

  @NonNull
  public final HtmlTextView cartItemProductTextSpan;

  @NonNull
  public final HtmlTextView cartItemRemoveSpan;

  @NonNull
  public final HtmlTextView cartItemShippingTextSpan;

  @NonNull
  public final CartItemSummaryView cartItemSummaryView;

  @NonNull
  public final Guideline guidelineImageRight;

  /**
   * Reached only from bind once all four looked-up views and the guideline are confirmed non-null.
   */
  private SectionCartItemSummaryV3Binding(@NonNull CartItemSummaryView rootView,
      @NonNull ImageView cartItemProductImage, @NonNull HtmlTextView cartItemProductTextSpan,
      @NonNull HtmlTextView cartItemRemoveSpan, @NonNull HtmlTextView cartItemShippingTextSpan,
      @NonNull CartItemSummaryView cartItemSummaryView, @NonNull Guideline guidelineImageRight) {
    this.rootView = rootView;
    this.cartItemProductImage = cartItemProductImage;
    this.cartItemProductTextSpan = cartItemProductTextSpan;
    this.cartItemRemoveSpan = cartItemRemoveSpan;
    this.cartItemShippingTextSpan = cartItemShippingTextSpan;
    this.cartItemSummaryView = cartItemSummaryView;
    this.guidelineImageRight = guidelineImageRight;
  }

  @Override
  @NonNull
  public CartItemSummaryView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartItemSummaryV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartItemSummaryV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent only shapes the root's layout
    // params here.
    View root = inflater.inflate(R.layout.section_cart_item_summary_v3, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartItemSummaryV3Binding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null exits this block; later lookups are then skipped.
    missingId: {
      id = R.id.cart_item_product_image;
      // Looks only beneath rootView; a view with this id elsewhere in the window is not found.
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

      // A root that is not a CartItemSummaryView throws ClassCastException here, after the first
      // four lookups pass but before the guideline is checked.
      CartItemSummaryView cartItemSummaryView = (CartItemSummaryView) rootView;

      // Last check; if only this view is absent, id stays guideline_image_right and the message
      // names it.
      id = R.id.guideline_image_right;
      Guideline guidelineImageRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineImageRight == null) {
        break missingId;
      }

      return new SectionCartItemSummaryV3Binding((CartItemSummaryView) rootView, cartItemProductImage,
          cartItemProductTextSpan, cartItemRemoveSpan, cartItemShippingTextSpan, cartItemSummaryView,
          guidelineImageRight);
    }
    // id keeps the value set just before the failing lookup, so the name reported matches the
    // first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
