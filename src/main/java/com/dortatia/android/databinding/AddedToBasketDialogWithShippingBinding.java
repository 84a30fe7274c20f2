/*
 * Binds the variant of the added-to-basket dialog that also carries a shipping-cost summary, with
 * an AppStatusView root. Beyond the texts, buttons and image, it exposes two Guideline children
 * and two nested section bindings, one for other colors and one for the shipping summary. inflate
 * creates the tree from R.layout.added_to_basket_dialog_with_shipping and passes its root to bind.
 * bind checks thirteen child IDs in a fixed order and wraps the two section views as it meets
 * them. The binding is built only after every check passes; otherwise a NullPointerException names
 * the first missing ID.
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
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class AddedToBasketDialogWithShippingBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  /**
   * Refers to the same object as rootView; it is the cast root, not a looked-up child.
   */
  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final HtmlTextView brandNameSpan;

  /**
   * Guidelines are constraint helpers, yet bind still requires both of them to be present in the
   * tree.
   */
  @NonNull
  public final Guideline guidelineButtonCenter;

  @NonNull
  public final Guideline guidelineImageRight;

  @NonNull
  public final ZuButton keepShoppingButton;

  @NonNull
  public final HtmlTextView modalHeaderSpan;

  @NonNull
  public final HtmlTextView modalTitleSpan;

  @NonNull
  public final HtmlTextView originalPriceSpan;

  @NonNull
  public final SectionOtherColorsV1Binding otherColorsLayout;

  @NonNull
  public final HtmlTextView priceSpan;

  /**
   * Typed as a plain ImageView here, while the dialog without shipping types its product_image as
   * RectangleZuImageView.
   */
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ZuButton seeBasketButton;

  /**
   * Wraps the shipping_cost_summary child in SectionShippingCostSummaryV1ForDialogBinding instead
   * of exposing the raw View.
   */
  @NonNull
  public final SectionShippingCostSummaryV1ForDialogBinding shippingCostSummary;

  @NonNull
  public final HtmlTextView titleSpan;

  private AddedToBasketDialogWithShippingBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull HtmlTextView brandNameSpan,
      @NonNull Guideline guidelineButtonCenter, @NonNull Guideline guidelineImageRight,
      @NonNull ZuButton keepShoppingButton, @NonNull HtmlTextView modalHeaderSpan,
      @NonNull HtmlTextView modalTitleSpan, @NonNull HtmlTextView originalPriceSpan,
      @NonNull SectionOtherColorsV1Binding otherColorsLayout, @NonNull HtmlTextView priceSpan,
      @NonNull ImageView productImage, @NonNull ZuButton seeBasketButton,
      @NonNull SectionShippingCostSummaryV1ForDialogBinding shippingCostSummary,
      @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.brandNameSpan = brandNameSpan;
    this.guidelineButtonCenter = guidelineButtonCenter;
    this.guidelineImageRight = guidelineImageRight;
    this.keepShoppingButton = keepShoppingButton;
    this.modalHeaderSpan = modalHeaderSpan;
    this.modalTitleSpan = modalTitleSpan;
    this.originalPriceSpan = originalPriceSpan;
    this.otherColorsLayout = otherColorsLayout;
    this.priceSpan = priceSpan;
    this.productImage = productImage;
    this.seeBasketButton = seeBasketButton;
    this.shippingCostSummary = shippingCostSummary;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddedToBasketDialogWithShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddedToBasketDialogWithShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind expects. Until
    // addView runs, parent only supplies layout parameters, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.added_to_basket_dialog_with_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddedToBasketDialogWithShippingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Cast first, before any lookup, so a root of another type throws ClassCastException instead
      // of the missing-ID error.
      AppStatusView appStatusView = (AppStatusView) rootView;

      id = R.id.brand_name_span;
      HtmlTextView brandNameSpan = ViewBindings.findChildViewById(rootView, id);
      if (brandNameSpan == null) {
        break missingId;
      }

      id = R.id.guideline_button_center;
      // findChildViewById searches the descendants of the root and returns null when no view
      // carries the ID, which sends control to the throw.
      Guideline guidelineButtonCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonCenter == null) {
        break missingId;
      }

      id = R.id.guideline_image_right;
      Guideline guidelineImageRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineImageRight == null) {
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
      View otherColorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherColorsLayout == null) {
        break missingId;
      }
      SectionOtherColorsV1Binding binding_otherColorsLayout = SectionOtherColorsV1Binding.bind(otherColorsLayout);

      id = R.id.price_span;
      HtmlTextView priceSpan = ViewBindings.findChildViewById(rootView, id);
      if (priceSpan == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.see_basket_button;
      ZuButton seeBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (seeBasketButton == null) {
        break missingId;
      }

      id = R.id.shipping_cost_summary;
      // Only presence is checked here; the nested binding on the next line takes the found view.
      View shippingCostSummary = ViewBindings.findChildViewById(rootView, id);
      if (shippingCostSummary == null) {
        break missingId;
      }
      // Built as soon as its view is found, so this nested bind has already run even when
      // title_span, the last ID checked, is missing.
      SectionShippingCostSummaryV1ForDialogBinding binding_shippingCostSummary = SectionShippingCostSummaryV1ForDialogBinding.bind(shippingCostSummary);

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      return new AddedToBasketDialogWithShippingBinding((AppStatusView) rootView, appStatusView,
          brandNameSpan, guidelineButtonCenter, guidelineImageRight, keepShoppingButton,
          modalHeaderSpan, modalTitleSpan, originalPriceSpan, binding_otherColorsLayout, priceSpan,
          productImage, seeBasketButton, binding_shippingCostSummary, titleSpan);
    }
    // Example: if every view is found except shipping_cost_summary, the lookups from
    // brand_name_span through see_basket_button succeed and id holds R.id.shipping_cost_summary.
    // The message ends with that resource name, and title_span is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
