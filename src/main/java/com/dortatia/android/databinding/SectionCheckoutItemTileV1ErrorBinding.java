/*
 * Binds the section_checkout_item_tile_v1_error layout, with its top and bottom rows, icon, title
 * and description, to final fields under a CheckoutItemTileV1ErrorView root. The inflate overloads
 * inflate the layout and delegate to bind, which looks the children up in a fixed order. A missing
 * child produces a NullPointerException naming its id. The container field is not looked up at
 * all: it is the root itself.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CheckoutItemTileV1ErrorView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A view binding class for an error to display in the checkout item tile section.
 *
 * @see R.layout#section_checkout_item_tile_v1_error
 */
public final class SectionCheckoutItemTileV1ErrorBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the checkoutItemTileV1ErrorContainer field refers to this same
   * object.
   */
  @NonNull
  private final CheckoutItemTileV1ErrorView rootView;

  /**
   * The bottom portion of the error.
   */
  @NonNull
  public final LinearLayout checkoutItemTileV1ErrorBottom;

  /**
   * The parent container of this error.
   */
  @NonNull
  public final CheckoutItemTileV1ErrorView checkoutItemTileV1ErrorContainer;

  /**
   * The description of the error.
   */
  @NonNull
  public final HtmlTextView checkoutItemTileV1ErrorDescription;

  /**
   * The icon of the error.
   */
  @NonNull
  public final AppCompatImageView checkoutItemTileV1ErrorIcon;

  /**
   * The title of the error.
   */
  @NonNull
  public final HtmlTextView checkoutItemTileV1ErrorTitle;

  /**
   * The top portion of the error.
   */
  @NonNull
  public final LinearLayout checkoutItemTileV1ErrorTop;

  /**
   * Private, so bind is the only path that creates instances, and it passes the root twice, as
   * rootView and as container.
   */
  private SectionCheckoutItemTileV1ErrorBinding(@NonNull CheckoutItemTileV1ErrorView rootView,
      @NonNull LinearLayout checkoutItemTileV1ErrorBottom,
      @NonNull CheckoutItemTileV1ErrorView checkoutItemTileV1ErrorContainer,
      @NonNull HtmlTextView checkoutItemTileV1ErrorDescription,
      @NonNull AppCompatImageView checkoutItemTileV1ErrorIcon,
      @NonNull HtmlTextView checkoutItemTileV1ErrorTitle, @NonNull LinearLayout checkoutItemTileV1ErrorTop) {
    this.rootView = rootView;
    this.checkoutItemTileV1ErrorBottom = checkoutItemTileV1ErrorBottom;
    this.checkoutItemTileV1ErrorContainer = checkoutItemTileV1ErrorContainer;
    this.checkoutItemTileV1ErrorDescription = checkoutItemTileV1ErrorDescription;
    this.checkoutItemTileV1ErrorIcon = checkoutItemTileV1ErrorIcon;
    this.checkoutItemTileV1ErrorTitle = checkoutItemTileV1ErrorTitle;
    this.checkoutItemTileV1ErrorTop = checkoutItemTileV1ErrorTop;
  }

  @Override
  @NonNull
  public CheckoutItemTileV1ErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCheckoutItemTileV1ErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCheckoutItemTileV1ErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; the following step adds the
    // root to parent only on request, and a null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.section_checkout_item_tile_v1_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCheckoutItemTileV1ErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks to the throw below, so only the first missing id in lookup order is
    // reported.
    missingId: {
      id = R.id.checkout_item_tile_v1_error_bottom;
      LinearLayout checkoutItemTileV1ErrorBottom = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemTileV1ErrorBottom == null) {
        break missingId;
      }

      // The container is the root cast to the error view, with no id check, so bind needs no
      // separate container id; a root of another type throws ClassCastException here, after the
      // bottom row was found and before the other lookups run.
      CheckoutItemTileV1ErrorView checkoutItemTileV1ErrorContainer = (CheckoutItemTileV1ErrorView) rootView;

      id = R.id.checkout_item_tile_v1_error_description;
      HtmlTextView checkoutItemTileV1ErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemTileV1ErrorDescription == null) {
        break missingId;
      }

      id = R.id.checkout_item_tile_v1_error_icon;
      AppCompatImageView checkoutItemTileV1ErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemTileV1ErrorIcon == null) {
        break missingId;
      }

      id = R.id.checkout_item_tile_v1_error_title;
      HtmlTextView checkoutItemTileV1ErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemTileV1ErrorTitle == null) {
        break missingId;
      }

      id = R.id.checkout_item_tile_v1_error_top;
      LinearLayout checkoutItemTileV1ErrorTop = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemTileV1ErrorTop == null) {
        break missingId;
      }

      // Passing the root as both rootView and container keeps getRoot and the container field
      // pointing at one view, so changes made through either one show up on the other.
      return new SectionCheckoutItemTileV1ErrorBinding((CheckoutItemTileV1ErrorView) rootView, checkoutItemTileV1ErrorBottom, checkoutItemTileV1ErrorContainer, checkoutItemTileV1ErrorDescription, checkoutItemTileV1ErrorIcon, checkoutItemTileV1ErrorTitle, checkoutItemTileV1ErrorTop);
    }
    // Converts the failed id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
