/*
 * Collects the views of the section_product_v1_vertical layout into one object, so callers reach
 * each product child view through a typed final field instead of repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind, which looks up every required child by id,
 * stops at the first one missing and throws with that id's resource name. The root itself must be
 * a ProductView and is both the value of getRoot and the productContainer field, so the two are
 * the same object. Once built, the binding holds no other state and never changes its references.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CornerActionView;
import com.dortatia.android.sections.view.ProductView;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.ZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Holds the references that bind resolved once; every field is final and non-null, so code holding
 * a binding never needs to null-check a child.
 */
public final class SectionProductV1VerticalBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores this same object again in
   * productContainer.
   */
  @NonNull
  private final ProductView rootView;

  @NonNull
  public final CornerActionView cornerActionIcon;

  @NonNull
  public final IconsView iconsContainer;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is identical to
   * getRoot().
   */
  @NonNull
  public final ProductView productContainer;

  @NonNull
  public final LinearLayout productHorizontalDetailsContainer;

  @NonNull
  public final ZuImageView productHorizontalImage;

  @NonNull
  public final FrameLayout productImageContainer;

  @NonNull
  public final HtmlTextView productInfo;

  @NonNull
  public final HtmlTextView productName;

  @NonNull
  public final HtmlTextView productPrice;

  @NonNull
  public final HtmlTextView productStrikethrough;

  @NonNull
  public final SnipeLayout snipe;

  /**
   * Private so instances come only from bind, which finds every argument before construction.
   */
  private SectionProductV1VerticalBinding(@NonNull ProductView rootView,
      @NonNull CornerActionView cornerActionIcon, @NonNull IconsView iconsContainer,
      @NonNull ProductView productContainer, @NonNull LinearLayout productHorizontalDetailsContainer,
      @NonNull ZuImageView productHorizontalImage, @NonNull FrameLayout productImageContainer,
      @NonNull HtmlTextView productInfo, @NonNull HtmlTextView productName,
      @NonNull HtmlTextView productPrice, @NonNull HtmlTextView productStrikethrough,
      @NonNull SnipeLayout snipe) {
    this.rootView = rootView;
    this.cornerActionIcon = cornerActionIcon;
    this.iconsContainer = iconsContainer;
    this.productContainer = productContainer;
    this.productHorizontalDetailsContainer = productHorizontalDetailsContainer;
    this.productHorizontalImage = productHorizontalImage;
    this.productImageContainer = productImageContainer;
    this.productInfo = productInfo;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productStrikethrough = productStrikethrough;
    this.snipe = snipe;
  }

  @Override
  @NonNull
  public ProductView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductV1VerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout params from a container, and the root
    // stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProductV1VerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params that suit
    // the parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.section_product_v1_vertical, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, the view remains in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Records each id in id just before its lookup, so the code after the labeled block can name
   * whichever child was not found.
   */
  @NonNull
  public static SectionProductV1VerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.corner_action_icon;
      CornerActionView cornerActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cornerActionIcon == null) {
        break missingId;
      }

      id = R.id.icons_container;
      IconsView iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ProductView, and it
      // happens before the remaining seven children are checked.
      ProductView productContainer = (ProductView) rootView;

      id = R.id.product_horizontal_details_container;
      LinearLayout productHorizontalDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productHorizontalDetailsContainer == null) {
        break missingId;
      }

      id = R.id.product_horizontal_image;
      ZuImageView productHorizontalImage = ViewBindings.findChildViewById(rootView, id);
      if (productHorizontalImage == null) {
        break missingId;
      }

      id = R.id.product_image_container;
      FrameLayout productImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (productImageContainer == null) {
        break missingId;
      }

      id = R.id.product_info;
      HtmlTextView productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.product_name;
      HtmlTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      HtmlTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_strikethrough;
      HtmlTextView productStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (productStrikethrough == null) {
        break missingId;
      }

      id = R.id.snipe;
      SnipeLayout snipe = ViewBindings.findChildViewById(rootView, id);
      if (snipe == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast again for the private
      // rootView field.
      return new SectionProductV1VerticalBinding((ProductView) rootView, cornerActionIcon,
          iconsContainer, productContainer, productHorizontalDetailsContainer,
          productHorizontalImage, productImageContainer, productInfo, productName, productPrice,
          productStrikethrough, snipe);
    }
    // Reached only through a break, so id is the first missing id; for example, if product_name is
    // absent, id is R.id.product_name and the message ends with its full name in the form
    // package:id/product_name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends binding with an exception, never with a binding that has a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
