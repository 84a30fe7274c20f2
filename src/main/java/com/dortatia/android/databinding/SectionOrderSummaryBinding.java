/*
 * Gives typed access to the views of the section_order_summary layout, so callers use fields
 * instead of searching by id. Either call inflate, which builds the layout and hands its root to
 * bind, or call bind on a root that was inflated elsewhere. bind looks up each required child,
 * wraps one included layout in its own binding, and then builds the instance. All fields are final
 * and set once at construction, so an instance stays tied to one view tree.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Instances come only from bind because the constructor is private; a missing view makes bind
 * throw, so no partly filled binding is ever handed out.
 */
public final class SectionOrderSummaryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to LinearLayout, so
   * a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView bmlFlagText;

  @NonNull
  public final LinearLayout cartFooterShippingBox;

  /**
   * Not a view but the binding of an included layout, built in bind from the view found under
   * cart_footer_shipping_default.
   */
  @NonNull
  public final ShippingInfoImageTextBinding cartFooterShippingDefault;

  @NonNull
  public final LinearLayout cartFooterShippingSection;

  @NonNull
  public final AppCompatTextView giftCardHeader;

  @NonNull
  public final ImageView giftCardImage;

  @NonNull
  public final RelativeLayout giftCardSection;

  @NonNull
  public final HtmlTextView giftCardText;

  @NonNull
  public final LinearLayout sectionOrderDiscountRows;

  /**
   * Refers to the stub itself; once a ViewStub is inflated, Android takes it out of the hierarchy,
   * and this field keeps pointing at the detached stub rather than at the view that replaced it.
   */
  @NonNull
  public final ViewStub sectionOrderSummaryDutyStub;

  @NonNull
  public final LinearLayout sectionOrderSummaryRows;

  @NonNull
  public final AppCompatTextView sectionOrderSummaryTitleShipping;

  @NonNull
  public final AppCompatTextView sectionOrderSummaryTitleSubtotal;

  @NonNull
  public final AppCompatTextView sectionOrderSummaryTitleTax;

  @NonNull
  public final AppCompatTextView sectionOrderSummaryTitleTodaysSubtotal;

  @NonNull
  public final AppCompatTextView sectionOrderSummaryValueShipping;

  @NonNull
  public final AppCompatTextView sectionOrderSummaryValueSubtotal;

  @NonNull
  public final AppCompatTextView sectionOrderSummaryValueTax;

  @NonNull
  public final AppCompatTextView sectionOrderSummaryValueTodaysSubtotal;

  @NonNull
  public final LinearLayout sectionOrderTaxRows;

  /**
   * Stores each argument unchanged; bind is the only caller and passes every argument after its
   * null checks.
   */
  private SectionOrderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView bmlFlagText, @NonNull LinearLayout cartFooterShippingBox,
      @NonNull ShippingInfoImageTextBinding cartFooterShippingDefault,
      @NonNull LinearLayout cartFooterShippingSection,
      @NonNull AppCompatTextView giftCardHeader, @NonNull ImageView giftCardImage,
      @NonNull RelativeLayout giftCardSection, @NonNull HtmlTextView giftCardText,
      @NonNull LinearLayout sectionOrderDiscountRows,
      @NonNull ViewStub sectionOrderSummaryDutyStub, @NonNull LinearLayout sectionOrderSummaryRows,
      @NonNull AppCompatTextView sectionOrderSummaryTitleShipping,
      @NonNull AppCompatTextView sectionOrderSummaryTitleSubtotal,
      @NonNull AppCompatTextView sectionOrderSummaryTitleTax,
      @NonNull AppCompatTextView sectionOrderSummaryTitleTodaysSubtotal,
      @NonNull AppCompatTextView sectionOrderSummaryValueShipping,
      @NonNull AppCompatTextView sectionOrderSummaryValueSubtotal,
      @NonNull AppCompatTextView sectionOrderSummaryValueTax,
      @NonNull AppCompatTextView sectionOrderSummaryValueTodaysSubtotal,
      @NonNull LinearLayout sectionOrderTaxRows) {
    this.rootView = rootView;
    this.bmlFlagText = bmlFlagText;
    this.cartFooterShippingBox = cartFooterShippingBox;
    this.cartFooterShippingDefault = cartFooterShippingDefault;
    this.cartFooterShippingSection = cartFooterShippingSection;
    this.giftCardHeader = giftCardHeader;
    this.giftCardImage = giftCardImage;
    this.giftCardSection = giftCardSection;
    this.giftCardText = giftCardText;
    this.sectionOrderDiscountRows = sectionOrderDiscountRows;
    this.sectionOrderSummaryDutyStub = sectionOrderSummaryDutyStub;
    this.sectionOrderSummaryRows = sectionOrderSummaryRows;
    this.sectionOrderSummaryTitleShipping = sectionOrderSummaryTitleShipping;
    this.sectionOrderSummaryTitleSubtotal = sectionOrderSummaryTitleSubtotal;
    this.sectionOrderSummaryTitleTax = sectionOrderSummaryTitleTax;
    this.sectionOrderSummaryTitleTodaysSubtotal = sectionOrderSummaryTitleTodaysSubtotal;
    this.sectionOrderSummaryValueShipping = sectionOrderSummaryValueShipping;
    this.sectionOrderSummaryValueSubtotal = sectionOrderSummaryValueSubtotal;
    this.sectionOrderSummaryValueTax = sectionOrderSummaryValueTax;
    this.sectionOrderSummaryValueTodaysSubtotal = sectionOrderSummaryValueTodaysSubtotal;
    this.sectionOrderTaxRows = sectionOrderTaxRows;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root, the same view that bind received, so the caller can attach or show
    // the whole section.
    return rootView;
  }

  @NonNull
  public static SectionOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout attributes have no parent to
    // build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build the root's LayoutParams and return
    // the root itself. With true it would return parent, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.section_order_summary, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, whether by inflate above or as part of a larger
   * tree; nothing is inflated or attached here, only looked up.
   */
  @NonNull
  public static SectionOrderSummaryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Control leaves this block only by break; a complete set of lookups returns from inside it,
    // so the code after the block runs only on failure.
    missingId: {
      // id is written just before each lookup, so after a break it still holds the id that was not
      // found. For example, if bml_flag_text is found but cart_footer_shipping_box is not, id
      // equals R.id.cart_footer_shipping_box when control leaves the block.
      id = R.id.bml_flag_text;
      // The generic return takes the type of the variable, so a view with this id but a different
      // class fails here with ClassCastException instead of reaching the break.
      AppCompatTextView bmlFlagText = ViewBindings.findChildViewById(rootView, id);
      if (bmlFlagText == null) {
        break missingId;
      }

      id = R.id.cart_footer_shipping_box;
      LinearLayout cartFooterShippingBox = ViewBindings.findChildViewById(rootView, id);
      if (cartFooterShippingBox == null) {
        break missingId;
      }

      id = R.id.cart_footer_shipping_default;
      View cartFooterShippingDefault = ViewBindings.findChildViewById(rootView, id);
      if (cartFooterShippingDefault == null) {
        break missingId;
      }
      // The included binding is built only after the null check passes; anything this call throws
      // propagates directly instead of going through the missingId path.
      ShippingInfoImageTextBinding binding_cartFooterShippingDefault = ShippingInfoImageTextBinding.bind(cartFooterShippingDefault);

      id = R.id.cart_footer_shipping_section;
      LinearLayout cartFooterShippingSection = ViewBindings.findChildViewById(rootView, id);
      if (cartFooterShippingSection == null) {
        break missingId;
      }

      id = R.id.gift_card_header;
      AppCompatTextView giftCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (giftCardHeader == null) {
        break missingId;
      }

      id = R.id.gift_card_image;
      ImageView giftCardImage = ViewBindings.findChildViewById(rootView, id);
      if (giftCardImage == null) {
        break missingId;
      }

      id = R.id.gift_card_section;
      RelativeLayout giftCardSection = ViewBindings.findChildViewById(rootView, id);
      if (giftCardSection == null) {
        break missingId;
      }

      id = R.id.gift_card_text;
      HtmlTextView giftCardText = ViewBindings.findChildViewById(rootView, id);
      if (giftCardText == null) {
        break missingId;
      }

      id = R.id.section_order_discount_rows;
      LinearLayout sectionOrderDiscountRows = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderDiscountRows == null) {
        break missingId;
      }

      id = R.id.section_order_summary_duty_stub;
      // The stub is found like any other child, so this lookup succeeds only while the stub is
      // still in the tree, that is, before it has been inflated.
      ViewStub sectionOrderSummaryDutyStub = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryDutyStub == null) {
        break missingId;
      }

      id = R.id.section_order_summary_rows;
      LinearLayout sectionOrderSummaryRows = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryRows == null) {
        break missingId;
      }

      id = R.id.section_order_summary_title_shipping;
      AppCompatTextView sectionOrderSummaryTitleShipping = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryTitleShipping == null) {
        break missingId;
      }

      id = R.id.section_order_summary_title_subtotal;
      AppCompatTextView sectionOrderSummaryTitleSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryTitleSubtotal == null) {
        break missingId;
      }

      id = R.id.section_order_summary_title_tax;
      AppCompatTextView sectionOrderSummaryTitleTax = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryTitleTax == null) {
        break missingId;
      }

      id = R.id.section_order_summary_title_todays_subtotal;
      AppCompatTextView sectionOrderSummaryTitleTodaysSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryTitleTodaysSubtotal == null) {
        break missingId;
      }

      id = R.id.section_order_summary_value_shipping;
      AppCompatTextView sectionOrderSummaryValueShipping = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryValueShipping == null) {
        break missingId;
      }

      id = R.id.section_order_summary_value_subtotal;
      AppCompatTextView sectionOrderSummaryValueSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryValueSubtotal == null) {
        break missingId;
      }

      id = R.id.section_order_summary_value_tax;
      AppCompatTextView sectionOrderSummaryValueTax = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryValueTax == null) {
        break missingId;
      }

      id = R.id.section_order_summary_value_todays_subtotal;
      AppCompatTextView sectionOrderSummaryValueTodaysSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderSummaryValueTodaysSubtotal == null) {
        break missingId;
      }

      id = R.id.section_order_tax_rows;
      LinearLayout sectionOrderTaxRows = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderTaxRows == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, so a root that is not a
      // LinearLayout fails with ClassCastException rather than a missing-view error.
      return new SectionOrderSummaryBinding((LinearLayout) rootView, bmlFlagText,
          cartFooterShippingBox, binding_cartFooterShippingDefault, cartFooterShippingSection,
          giftCardHeader, giftCardImage, giftCardSection, giftCardText, sectionOrderDiscountRows,
          sectionOrderSummaryDutyStub, sectionOrderSummaryRows, sectionOrderSummaryTitleShipping,
          sectionOrderSummaryTitleSubtotal, sectionOrderSummaryTitleTax,
          sectionOrderSummaryTitleTodaysSubtotal, sectionOrderSummaryValueShipping,
          sectionOrderSummaryValueSubtotal, sectionOrderSummaryValueTax,
          sectionOrderSummaryValueTodaysSubtotal, sectionOrderTaxRows);
    }
    // Turns the remaining id into its full resource name in package:type/entry form; for
    // gift_card_text that name ends in id/gift_card_text, so the message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need not declare it, and no binding object exists at
    // this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
