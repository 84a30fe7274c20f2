/*
 * Binds one item layout of the horizontal product list, rooted in a CoordinatorLayout, to ten
 * required child views. These are a corner action icon, an icons view, an image container and
 * image, the product and details containers, three HtmlTextViews for the name, price and
 * strikethrough price, and a SnipeLayout. inflate builds the layout and passes it to bind. bind
 * checks the children one by one in a fixed order and throws NullPointerException naming the first
 * absent id. When all are present, the returned binding holds every found view for the caller to
 * fill.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CornerActionView;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.RectangleZuImageView;
import com.dortatia.android.view.SnipeLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionProductHorizontalV1ItemBinding implements ViewBinding {
  /**
   * The root is a plain CoordinatorLayout rather than a section view type; the cast in bind is the
   * only check of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CornerActionView cornerActionIcon;

  @NonNull
  public final IconsView iconsContainer;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * This is looked up only among rootView's descendants, so the same product_container id used in
   * other layouts does not collide with it.
   */
  @NonNull
  public final LinearLayout productContainer;

  @NonNull
  public final RelativeLayout productHorizontalDetailsContainer;

  @NonNull
  public final RectangleZuImageView productHorizontalImage;

  @NonNull
  public final HtmlTextView productName;

  @NonNull
  public final HtmlTextView productPrice;

  @NonNull
  public final HtmlTextView productStrikethrough;

  @NonNull
  public final SnipeLayout snipe;

  private SectionProductHorizontalV1ItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CornerActionView cornerActionIcon, @NonNull IconsView iconsContainer,
      @NonNull FrameLayout imageContainer, @NonNull LinearLayout productContainer,
      @NonNull RelativeLayout productHorizontalDetailsContainer,
      @NonNull RectangleZuImageView productHorizontalImage, @NonNull HtmlTextView productName,
      @NonNull HtmlTextView productPrice, @NonNull HtmlTextView productStrikethrough,
      @NonNull SnipeLayout snipe) {
    this.rootView = rootView;
    this.cornerActionIcon = cornerActionIcon;
    this.iconsContainer = iconsContainer;
    this.imageContainer = imageContainer;
    this.productContainer = productContainer;
    this.productHorizontalDetailsContainer = productHorizontalDetailsContainer;
    this.productHorizontalImage = productHorizontalImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productStrikethrough = productStrikethrough;
    this.snipe = snipe;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductHorizontalV1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProductHorizontalV1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Pass attachToParent as false when the caller adds the view to the parent itself. If it is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.section_product_horizontal_v1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProductHorizontalV1ItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its id when the block is left.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, from corner_action_icon first to snipe last. Only
      // the first missing id in that order is reported.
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

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.product_container;
      LinearLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = R.id.product_horizontal_details_container;
      RelativeLayout productHorizontalDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productHorizontalDetailsContainer == null) {
        break missingId;
      }

      id = R.id.product_horizontal_image;
      RectangleZuImageView productHorizontalImage = ViewBindings.findChildViewById(rootView, id);
      if (productHorizontalImage == null) {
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

      // For example, a layout without product_strikethrough passes the first eight checks. When
      // the block is left, id equals R.id.product_strikethrough, and the exception message names
      // that resource.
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

      // Reached only after all ten lookups succeed. The CoordinatorLayout cast can still throw
      // ClassCastException for a root of another type.
      return new SectionProductHorizontalV1ItemBinding((CoordinatorLayout) rootView, cornerActionIcon,
          iconsContainer, imageContainer, productContainer, productHorizontalDetailsContainer,
          productHorizontalImage, productName, productPrice, productStrikethrough, snipe);
    }
    // Converts the stored int id into its resource name, so the message is readable rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
