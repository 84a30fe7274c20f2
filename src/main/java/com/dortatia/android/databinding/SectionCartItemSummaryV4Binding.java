/*
 * Binds the twelve views of the section_cart_item_summary_v4 layout into typed, non-null fields
 * for a summary row with a product card, titles, a price and a group of radio buttons with a
 * badge. inflate builds the tree and passes it to bind; bind casts the root and resolves each of
 * eleven child ids in a fixed order, and only when all are found does the private constructor
 * store them. The root, a CartItemSummaryV4View, is exposed both through getRoot and through
 * sectionCartItemSummaryV4Container. A child missing from the layout stops bind at the first gap
 * with a NullPointerException naming that id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dortatia.android.R;
import com.dortatia.android.sections.view.CartItemSummaryV4View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCartItemSummaryV4Binding implements ViewBinding {
  @NonNull
  private final CartItemSummaryV4View rootView;

  @NonNull
  public final HtmlTextView sectionCartItemSummaryV4BrandTitleView;

  /**
   * Not found by id: bind sets it by casting the layout root, so it is the root view itself.
   */
  @NonNull
  public final CartItemSummaryV4View sectionCartItemSummaryV4Container;

  @NonNull
  public final HtmlTextView sectionCartItemSummaryV4PriceView;

  /**
   * Holds the product image view below; both are looked up separately from rootView, not from each
   * other.
   */
  @NonNull
  public final MaterialCardView sectionCartItemSummaryV4ProductImgCardView;

  @NonNull
  public final AppCompatImageView sectionCartItemSummaryV4ProductImgView;

  @NonNull
  public final HtmlTextView sectionCartItemSummaryV4ProductTitleView;

  /**
   * Guidelines are layout-only views, yet bind still requires them, so removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline sectionCartItemSummaryV4RadioGroupStartVerticalGuideline;

  @NonNull
  public final FrameLayout sectionCartItemSummaryV4SmartpayViewNumberOfPaymentsBadge;

  @NonNull
  public final HtmlTextView sectionCartItemSummaryV4SmartpayViewNumberOfPaymentsTextView;

  @NonNull
  public final RadioGroup sectionCartItemSummaryV4SmartpayViewRadioGroup;

  @NonNull
  public final Guideline sectionCartItemSummaryV4VerticalGuideline;

  /**
   * Field and id names are spelled as in the layout resource; renaming one side alone breaks the
   * lookup in bind.
   */
  @NonNull
  public final HtmlTextView secttionCartItemSummaryV4SmartpayViewDetails;

  /**
   * Private; bind is the only caller and passes twelve values that have all been checked, with the
   * root passed twice.
   */
  private SectionCartItemSummaryV4Binding(@NonNull CartItemSummaryV4View rootView,
      @NonNull HtmlTextView sectionCartItemSummaryV4BrandTitleView,
      @NonNull CartItemSummaryV4View sectionCartItemSummaryV4Container,
      @NonNull HtmlTextView sectionCartItemSummaryV4PriceView,
      @NonNull MaterialCardView sectionCartItemSummaryV4ProductImgCardView,
      @NonNull AppCompatImageView sectionCartItemSummaryV4ProductImgView,
      @NonNull HtmlTextView sectionCartItemSummaryV4ProductTitleView,
      @NonNull Guideline sectionCartItemSummaryV4RadioGroupStartVerticalGuideline,
      @NonNull FrameLayout sectionCartItemSummaryV4SmartpayViewNumberOfPaymentsBadge,
      @NonNull HtmlTextView sectionCartItemSummaryV4SmartpayViewNumberOfPaymentsTextView,
      @NonNull RadioGroup sectionCartItemSummaryV4SmartpayViewRadioGroup,
      @NonNull Guideline sectionCartItemSummaryV4VerticalGuideline,
      @NonNull HtmlTextView secttionCartItemSummaryV4SmartpayViewDetails) {
    this.rootView = rootView;
    this.sectionCartItemSummaryV4BrandTitleView = sectionCartItemSummaryV4BrandTitleView;
    this.sectionCartItemSummaryV4Container = sectionCartItemSummaryV4Container;
    this.sectionCartItemSummaryV4PriceView = sectionCartItemSummaryV4PriceView;
    this.sectionCartItemSummaryV4ProductImgCardView = sectionCartItemSummaryV4ProductImgCardView;
    this.sectionCartItemSummaryV4ProductImgView = sectionCartItemSummaryV4ProductImgView;
    this.sectionCartItemSummaryV4ProductTitleView = sectionCartItemSummaryV4ProductTitleView;
    this.sectionCartItemSummaryV4RadioGroupStartVerticalGuideline = sectionCartItemSummaryV4RadioGroupStartVerticalGuideline;
    this.sectionCartItemSummaryV4SmartpayViewNumberOfPaymentsBadge = sectionCartItemSummaryV4SmartpayViewNumberOfPaymentsBadge;
    this.sectionCartItemSummaryV4SmartpayViewNumberOfPaymentsTextView = sectionCartItemSummaryV4SmartpayViewNumberOfPaymentsTextView;
    this.sectionCartItemSummaryV4SmartpayViewRadioGroup = sectionCartItemSummaryV4SmartpayViewRadioGroup;
    this.sectionCartItemSummaryV4VerticalGuideline = sectionCartItemSummaryV4VerticalGuideline;
    this.secttionCartItemSummaryV4SmartpayViewDetails = secttionCartItemSummaryV4SmartpayViewDetails;
  }

  @Override
  @NonNull
  public CartItemSummaryV4View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartItemSummaryV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartItemSummaryV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still gives the root
    // matching layout params.
    View root = inflater.inflate(R.layout.section_cart_item_summary_v4, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartItemSummaryV4Binding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure message below can name it.
    int id;
    // Each null result breaks out here; falling through to the return means all eleven lookups
    // succeeded.
    missingId: {
      id = R.id.section_cart_item_summary_v4_brand_title_view;
      // Looks among rootView's descendants; null means the inflated tree has no view with this id.
      HtmlTextView sectionCartItemSummaryV4BrandTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sectionCartItemSummaryV4BrandTitleView == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root of another type throws ClassCastException here,
      // after only the brand title check has passed.
      CartItemSummaryV4View sectionCartItemSummaryV4Container = (CartItemSummaryV4View) rootView;

      id = R.id.section_cart_item_summary_v4_price_view;
      HtmlTextView sectionCartItemSummaryV4PriceView = ViewBindings.findChildViewById(rootView, id);
      if (sectionCartItemSummaryV4PriceView == null) {
        break missingId;
      }

      id = R.id.section_cart_item_summary_v4_product_img_card_view;
      MaterialCardView sectionCartItemSummaryV4ProductImgCardView = ViewBindings.findChildViewById(rootView, id);
      if (sectionCartItemSummaryV4ProductImgCardView == null) {
        break missingId;
      }

      id = R.id.section_cart_item_summary_v4_product_img_view;
      AppCompatImageView sectionCartItemSummaryV4ProductImgView = ViewBindings.findChildViewById(rootView, id);
      if (sectionCartItemSummaryV4ProductImgView == null) {
        break missingId;
      }

      id = R.id.section_cart_item_summary_v4_product_title_view;
      HtmlTextView sectionCartItemSummaryV4ProductTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sectionCartItemSummaryV4ProductTitleView == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported: e.g. with both guidelines absent,
      // this one is named because it is checked before the vertical guideline.
      id = R.id.section_cart_item_summary_v4_radio_group_start_vertical_guideline;
      Guideline sectionCartItemSummaryV4RadioGroupStartVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sectionCartItemSummaryV4RadioGroupStartVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.section_cart_item_summary_v4_smartpay_view_number_of_payments_badge;
      FrameLayout sectionCartItemSummaryV4SmartpayViewNumberOfPaymentsBadge = ViewBindings.findChildViewById(rootView, id);
      if (sectionCartItemSummaryV4SmartpayViewNumberOfPaymentsBadge == null) {
        break missingId;
      }

      id = R.id.section_cart_item_summary_v4_smartpay_view_number_of_payments_text_view;
      HtmlTextView sectionCartItemSummaryV4SmartpayViewNumberOfPaymentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionCartItemSummaryV4SmartpayViewNumberOfPaymentsTextView == null) {
        break missingId;
      }

      // If the eight lookups before this pass and the radio group is absent, id is
      // section_cart_item_summary_v4_smartpay_view_radio_group when the loop breaks.
      id = R.id.section_cart_item_summary_v4_smartpay_view_radio_group;
      RadioGroup sectionCartItemSummaryV4SmartpayViewRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sectionCartItemSummaryV4SmartpayViewRadioGroup == null) {
        break missingId;
      }

      id = R.id.section_cart_item_summary_v4_vertical_guideline;
      Guideline sectionCartItemSummaryV4VerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sectionCartItemSummaryV4VerticalGuideline == null) {
        break missingId;
      }

      // Final required child; its id is spelled as it stands in the resources.
      id = R.id.secttion_cart_item_summary_v4_smartpay_view_details;
      HtmlTextView secttionCartItemSummaryV4SmartpayViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (secttionCartItemSummaryV4SmartpayViewDetails == null) {
        break missingId;
      }

      // The root appears twice, as the private rootView and as the public container field.
      return new SectionCartItemSummaryV4Binding((CartItemSummaryV4View) rootView,
          sectionCartItemSummaryV4BrandTitleView, sectionCartItemSummaryV4Container,
          sectionCartItemSummaryV4PriceView, sectionCartItemSummaryV4ProductImgCardView,
          sectionCartItemSummaryV4ProductImgView, sectionCartItemSummaryV4ProductTitleView,
          sectionCartItemSummaryV4RadioGroupStartVerticalGuideline,
          sectionCartItemSummaryV4SmartpayViewNumberOfPaymentsBadge,
          sectionCartItemSummaryV4SmartpayViewNumberOfPaymentsTextView,
          sectionCartItemSummaryV4SmartpayViewRadioGroup, sectionCartItemSummaryV4VerticalGuideline,
          secttionCartItemSummaryV4SmartpayViewDetails);
    }
    // Reached only after a break, with id naming the first missing child; getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever reported, even when several children are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
