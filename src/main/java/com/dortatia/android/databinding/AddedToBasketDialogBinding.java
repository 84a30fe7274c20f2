/*
 * Binds the added-to-basket dialog layout, whose root is an AppStatusView, to typed fields for its
 * header, title, brand, price and original-price texts, its product image, its two buttons and a
 * nested other-colors section. inflate builds the tree from R.layout.added_to_basket_dialog and
 * passes the root to bind. bind looks up each child by ID in a fixed order and wraps the
 * other-colors view in its own SectionOtherColorsV1Binding. It builds the binding only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first ID not found.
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
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.RectangleZuImageView;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class AddedToBasketDialogBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  /**
   * Same object as rootView: the layout's root is exposed both through getRoot and through this
   * public field.
   */
  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final HtmlTextView brandNameSpan;

  @NonNull
  public final ZuButton keepShoppingButton;

  @NonNull
  public final HtmlTextView modalHeaderSpan;

  @NonNull
  public final HtmlTextView modalTitleSpan;

  @NonNull
  public final HtmlTextView originalPriceSpan;

  /**
   * Wraps the other_colors_layout child in a SectionOtherColorsV1Binding instead of exposing the
   * raw View.
   */
  @NonNull
  public final SectionOtherColorsV1Binding otherColorsLayout;

  @NonNull
  public final HtmlTextView priceSpan;

  @NonNull
  public final RectangleZuImageView productImage;

  @NonNull
  public final ZuButton seeBasketButton;

  @NonNull
  public final HtmlTextView titleSpan;

  private AddedToBasketDialogBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull HtmlTextView brandNameSpan,
      @NonNull ZuButton keepShoppingButton, @NonNull HtmlTextView modalHeaderSpan,
      @NonNull HtmlTextView modalTitleSpan, @NonNull HtmlTextView originalPriceSpan,
      @NonNull SectionOtherColorsV1Binding otherColorsLayout, @NonNull HtmlTextView priceSpan,
      @NonNull RectangleZuImageView productImage, @NonNull ZuButton seeBasketButton,
      @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.brandNameSpan = brandNameSpan;
    this.keepShoppingButton = keepShoppingButton;
    this.modalHeaderSpan = modalHeaderSpan;
    this.modalTitleSpan = modalTitleSpan;
    this.originalPriceSpan = originalPriceSpan;
    this.otherColorsLayout = otherColorsLayout;
    this.priceSpan = priceSpan;
    this.productImage = productImage;
    this.seeBasketButton = seeBasketButton;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddedToBasketDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddedToBasketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so it returns the dialog's root, not the parent.
    // Attaching happens afterwards with addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.added_to_basket_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddedToBasketDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not an AppStatusView fails with
      // ClassCastException before any missing-ID report.
      AppStatusView appStatusView = (AppStatusView) rootView;

      id = R.id.brand_name_span;
      HtmlTextView brandNameSpan = ViewBindings.findChildViewById(rootView, id);
      if (brandNameSpan == null) {
        break missingId;
      }

      id = R.id.keep_shopping_button;
      ZuButton keepShoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (keepShoppingButton == null) {
        break missingId;
      }

      id = R.id.modal_header_span;
      HtmlTextView modalHeaderSpan = ViewBindings.findChildViewById(rootView, id);
      if (modalHeaderSpan == null) {
        break missingId;
      }

      id = R.id.modal_title_span;
      HtmlTextView modalTitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (modalTitleSpan == null) {
        break missingId;
      }

      id = R.id.original_price_span;
      HtmlTextView originalPriceSpan = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceSpan == null) {
        break missingId;
      }

      id = R.id.other_colors_layout;
      // Looked up as a plain View because only its presence is checked here; the typed wrapper is
      // built on the next line.
      View otherColorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherColorsLayout == null) {
        break missingId;
      }
      // Built before the remaining lookups, so this nested bind runs even if a later child such as
      // price_span turns out to be missing.
      SectionOtherColorsV1Binding binding_otherColorsLayout = SectionOtherColorsV1Binding.bind(otherColorsLayout);

      id = R.id.price_span;
      HtmlTextView priceSpan = ViewBindings.findChildViewById(rootView, id);
      if (priceSpan == null) {
        break missingId;
      }

      id = R.id.product_image;
      RectangleZuImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.see_basket_button;
      ZuButton seeBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (seeBasketButton == null) {
        break missingId;
      }

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      return new AddedToBasketDialogBinding((AppStatusView) rootView, appStatusView, brandNameSpan,
          keepShoppingButton, modalHeaderSpan, modalTitleSpan, originalPriceSpan,
          binding_otherColorsLayout, priceSpan, productImage, seeBasketButton, titleSpan);
    }
    // Example: if every view up to original_price_span is found but other_colors_layout is not, id
    // still holds R.id.other_colors_layout here. The message then ends with that entry's full
    // resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
