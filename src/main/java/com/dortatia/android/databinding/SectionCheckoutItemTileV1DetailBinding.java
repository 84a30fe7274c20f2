/*
 * Binds the section_checkout_item_tile_v1_detail layout, a label, a value and a subvalue text view
 * under a CheckoutItemTileV1DetailView root, to final fields. The inflate overloads inflate the
 * layout and pass the root to bind. bind checks the three children in order and throws a
 * NullPointerException naming the first missing id.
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
import com.dortatia.android.sections.view.CheckoutItemTileV1DetailView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A view binding class for the checkout item tile detail section.
 *
 * @see R.layout#section_checkout_item_tile_v1_detail
 * @see CheckoutItemTileV1DetailView
 */
public final class SectionCheckoutItemTileV1DetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot, kept as the concrete detail view type.
   */
  @NonNull
  private final CheckoutItemTileV1DetailView rootView;

  /**
   * The label which explains the detail.
   */
  @NonNull
  public final HtmlTextView checkoutItemTileV1DetailLabel;

  /**
   * The subvalue used for additional information about the detail.
   */
  @NonNull
  public final HtmlTextView checkoutItemTileV1DetailSubvalue;

  /**
   * The value of this detail.
   */
  @NonNull
  public final HtmlTextView checkoutItemTileV1DetailValue;

  /**
   * Reachable only through bind, which has already verified that all three text views exist.
   */
  private SectionCheckoutItemTileV1DetailBinding(@NonNull CheckoutItemTileV1DetailView rootView,
      @NonNull HtmlTextView checkoutItemTileV1DetailLabel,
      @NonNull HtmlTextView checkoutItemTileV1DetailSubvalue,
      @NonNull HtmlTextView checkoutItemTileV1DetailValue) {
    this.rootView = rootView;
    this.checkoutItemTileV1DetailLabel = checkoutItemTileV1DetailLabel;
    this.checkoutItemTileV1DetailSubvalue = checkoutItemTileV1DetailSubvalue;
    this.checkoutItemTileV1DetailValue = checkoutItemTileV1DetailValue;
  }

  @Override
  @NonNull
  public CheckoutItemTileV1DetailView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCheckoutItemTileV1DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCheckoutItemTileV1DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it just when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.section_checkout_item_tile_v1_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCheckoutItemTileV1DetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // On a missing view, break jumps past the return to the throw, with id holding the id that
    // failed; if label and subvalue are found but the value is not, the message names
    // checkout_item_tile_v1_detail_value.
    missingId: {
      id = R.id.checkout_item_tile_v1_detail_label;
      HtmlTextView checkoutItemTileV1DetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemTileV1DetailLabel == null) {
        break missingId;
      }

      id = R.id.checkout_item_tile_v1_detail_subvalue;
      HtmlTextView checkoutItemTileV1DetailSubvalue = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemTileV1DetailSubvalue == null) {
        break missingId;
      }

      id = R.id.checkout_item_tile_v1_detail_value;
      HtmlTextView checkoutItemTileV1DetailValue = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemTileV1DetailValue == null) {
        break missingId;
      }

      // The cast requires the root to be a CheckoutItemTileV1DetailView and throws
      // ClassCastException otherwise, after all three lookups have succeeded.
      return new SectionCheckoutItemTileV1DetailBinding((CheckoutItemTileV1DetailView) rootView, checkoutItemTileV1DetailLabel, checkoutItemTileV1DetailSubvalue, checkoutItemTileV1DetailValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
