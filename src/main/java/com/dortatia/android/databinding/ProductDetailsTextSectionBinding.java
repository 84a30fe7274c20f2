/*
 * Gives typed access to the views of the product_details_text_section layout. That layout's
 * LinearLayout root holds description, details, return, shipping and eligibility text views, two
 * icons and several containers. An instance is made either by inflating the layout through one of
 * the two inflate overloads or by passing an already inflated root to bind. Both paths end in
 * bind, which looks up every required child by id and hands them all to the private constructor.
 * After that the object only holds final references to views in that tree and does no further
 * lookups.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ProductDetailsTextSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null once construction succeeds, because bind throws before
   * reaching the constructor if any lookup returns null.
   */
  @NonNull
  public final AppCompatTextView productDescription;

  @NonNull
  public final AppCompatTextView productDetails;

  @NonNull
  public final LinearLayout productEligibilityContainer;

  @NonNull
  public final HtmlTextView productEligibilityDescriptionSpan;

  @NonNull
  public final LinearLayout productEligibilityTitleContainer;

  @NonNull
  public final ImageView productEligibilityTitleIcon;

  @NonNull
  public final HtmlTextView productEligibilityTitleSpan;

  @NonNull
  public final AppCompatTextView productReturn;

  @NonNull
  public final AppCompatTextView productShipping;

  @NonNull
  public final LinearLayout productShippingInfo;

  @NonNull
  public final ImageView productShippingInfoIcon;

  @NonNull
  public final HtmlTextView productShippingInfoSpan;

  @NonNull
  public final LinearLayout productShippingSpans;

  @NonNull
  public final HtmlTextView productShippingTextSpan;

  @NonNull
  public final HtmlTextView productShippingTitleSpan;

  @NonNull
  public final LinearLayout productWarningsSection;

  /**
   * Private so that instances come only from bind, which has already found every argument; it
   * stores the references as given, without checks.
   */
  private ProductDetailsTextSectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView productDescription, @NonNull AppCompatTextView productDetails,
      @NonNull LinearLayout productEligibilityContainer,
      @NonNull HtmlTextView productEligibilityDescriptionSpan,
      @NonNull LinearLayout productEligibilityTitleContainer,
      @NonNull ImageView productEligibilityTitleIcon,
      @NonNull HtmlTextView productEligibilityTitleSpan, @NonNull AppCompatTextView productReturn,
      @NonNull AppCompatTextView productShipping, @NonNull LinearLayout productShippingInfo,
      @NonNull ImageView productShippingInfoIcon,
      @NonNull HtmlTextView productShippingInfoSpan, @NonNull LinearLayout productShippingSpans,
      @NonNull HtmlTextView productShippingTextSpan,
      @NonNull HtmlTextView productShippingTitleSpan,
      @NonNull LinearLayout productWarningsSection) {
    this.rootView = rootView;
    this.productDescription = productDescription;
    this.productDetails = productDetails;
    this.productEligibilityContainer = productEligibilityContainer;
    this.productEligibilityDescriptionSpan = productEligibilityDescriptionSpan;
    this.productEligibilityTitleContainer = productEligibilityTitleContainer;
    this.productEligibilityTitleIcon = productEligibilityTitleIcon;
    this.productEligibilityTitleSpan = productEligibilityTitleSpan;
    this.productReturn = productReturn;
    this.productShipping = productShipping;
    this.productShippingInfo = productShippingInfo;
    this.productShippingInfoIcon = productShippingInfoIcon;
    this.productShippingInfoSpan = productShippingInfoSpan;
    this.productShippingSpans = productShippingSpans;
    this.productShippingTextSpan = productShippingTextSpan;
    this.productShippingTitleSpan = productShippingTitleSpan;
    this.productWarningsSection = productWarningsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsTextSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsTextSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asked to attach, so the call returns
    // the layout's own root rather than the parent. The parent, when given, still lets the
    // inflater build layout parameters suited to it.
    View root = inflater.inflate(R.layout.product_details_text_section, parent, false);
    // Attaching is done by hand here. attachToParent true with a null parent throws
    // NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so if an id is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ProductDetailsTextSectionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, for the error message below.
    int id;
    // Each lookup breaks out of this block on null, in the order written, so only the first
    // missing id is reported. Control reaches the return only when all sixteen children are found.
    missingId: {
      id = R.id.product_description;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when no view has the id. The result is assigned to the
      // declared type unchecked, so a view of another type with this id fails with
      // ClassCastException.
      AppCompatTextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_details;
      AppCompatTextView productDetails = ViewBindings.findChildViewById(rootView, id);
      if (productDetails == null) {
        break missingId;
      }

      id = R.id.product_eligibility_container;
      LinearLayout productEligibilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (productEligibilityContainer == null) {
        break missingId;
      }

      id = R.id.product_eligibility_description_span;
      HtmlTextView productEligibilityDescriptionSpan = ViewBindings.findChildViewById(rootView, id);
      if (productEligibilityDescriptionSpan == null) {
        break missingId;
      }

      id = R.id.product_eligibility_title_container;
      LinearLayout productEligibilityTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (productEligibilityTitleContainer == null) {
        break missingId;
      }

      id = R.id.product_eligibility_title_icon;
      ImageView productEligibilityTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (productEligibilityTitleIcon == null) {
        break missingId;
      }

      id = R.id.product_eligibility_title_span;
      HtmlTextView productEligibilityTitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (productEligibilityTitleSpan == null) {
        break missingId;
      }

      id = R.id.product_return;
      AppCompatTextView productReturn = ViewBindings.findChildViewById(rootView, id);
      if (productReturn == null) {
        break missingId;
      }

      id = R.id.product_shipping;
      AppCompatTextView productShipping = ViewBindings.findChildViewById(rootView, id);
      if (productShipping == null) {
        break missingId;
      }

      id = R.id.product_shipping_info;
      LinearLayout productShippingInfo = ViewBindings.findChildViewById(rootView, id);
      if (productShippingInfo == null) {
        break missingId;
      }

      id = R.id.product_shipping_info_icon;
      ImageView productShippingInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (productShippingInfoIcon == null) {
        break missingId;
      }

      id = R.id.product_shipping_info_span;
      HtmlTextView productShippingInfoSpan = ViewBindings.findChildViewById(rootView, id);
      if (productShippingInfoSpan == null) {
        break missingId;
      }

      id = R.id.product_shipping_spans;
      LinearLayout productShippingSpans = ViewBindings.findChildViewById(rootView, id);
      if (productShippingSpans == null) {
        break missingId;
      }

      id = R.id.product_shipping_text_span;
      HtmlTextView productShippingTextSpan = ViewBindings.findChildViewById(rootView, id);
      if (productShippingTextSpan == null) {
        break missingId;
      }

      id = R.id.product_shipping_title_span;
      HtmlTextView productShippingTitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (productShippingTitleSpan == null) {
        break missingId;
      }

      id = R.id.product_warnings_section;
      LinearLayout productWarningsSection = ViewBindings.findChildViewById(rootView, id);
      if (productWarningsSection == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Every local is non-null here, which is
      // what the fields' @NonNull relies on.
      return new ProductDetailsTextSectionBinding((LinearLayout) rootView, productDescription,
          productDetails, productEligibilityContainer, productEligibilityDescriptionSpan,
          productEligibilityTitleContainer, productEligibilityTitleIcon,
          productEligibilityTitleSpan, productReturn, productShipping, productShippingInfo,
          productShippingInfoIcon, productShippingInfoSpan, productShippingSpans,
          productShippingTextSpan, productShippingTitleSpan, productWarningsSection);
    }
    // The name takes the package:type/entry form, e.g. "com.dortatia.android:id/product_return".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only product_shipping_info is absent, id still holds
    // R.id.product_shipping_info and the message ends with
    // com.dortatia.android:id/product_shipping_info. A NullPointerException is thrown even though
    // nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
