/*
 * Binds the views of the section_cart_item_summary_v2 layout into typed, non-null fields so
 * callers reach each child without repeated lookups. Callers either inflate the layout through one
 * of the inflate overloads, which hands the new tree to bind, or call bind on a tree inflated
 * elsewhere. bind resolves every required child once, in a fixed order, and the private
 * constructor only stores the results. A built binding therefore never holds a null view, and a
 * missing child or wrong root type fails inside bind before any binding exists.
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

public final class SectionCartItemSummaryV2Binding implements ViewBinding {
  @NonNull
  private final CartItemSummaryView rootView;

  @NonNull
  public final HtmlTextView cartItemBrandTextSpan;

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
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private SectionCartItemSummaryV2Binding(@NonNull CartItemSummaryView rootView,
      @NonNull HtmlTextView cartItemBrandTextSpan, @NonNull ImageView cartItemProductImage,
      @NonNull HtmlTextView cartItemProductTextSpan, @NonNull HtmlTextView cartItemRemoveSpan,
      @NonNull HtmlTextView cartItemShippingTextSpan, @NonNull CartItemSummaryView cartItemSummaryView,
      @NonNull Guideline guidelineImageRight) {
    this.rootView = rootView;
    this.cartItemBrandTextSpan = cartItemBrandTextSpan;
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
  public static SectionCartItemSummaryV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-generated layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartItemSummaryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds layout params suited to it; attaching is
    // always left to the step below.
    View root = inflater.inflate(R.layout.section_cart_item_summary_v2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartItemSummaryV2Binding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break the error names exactly the missing
    // view.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; only a fully resolved
    // set reaches the return.
    missingId: {
      id = R.id.cart_item_brand_text_span;
      // Searches the views beneath rootView and yields null when none carries this id.
      HtmlTextView cartItemBrandTextSpan = ViewBindings.findChildViewById(rootView, id);
      if (cartItemBrandTextSpan == null) {
        break missingId;
      }

      id = R.id.cart_item_product_image;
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

      // Cast rather than looked up, because the layout root is this view; a root of another type
      // throws ClassCastException here, after five lookups have passed.
      CartItemSummaryView cartItemSummaryView = (CartItemSummaryView) rootView;

      id = R.id.guideline_image_right;
      Guideline guidelineImageRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineImageRight == null) {
        break missingId;
      }

      return new SectionCartItemSummaryV2Binding((CartItemSummaryView) rootView,
          cartItemBrandTextSpan, cartItemProductImage, cartItemProductTextSpan, cartItemRemoveSpan,
          cartItemShippingTextSpan, cartItemSummaryView, guidelineImageRight);
    }
    // Reached only by break; e.g. if brand and image resolve but the product text does not, id is
    // cart_item_product_text_span and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
