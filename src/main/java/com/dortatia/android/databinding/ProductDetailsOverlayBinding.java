/*
 * Gives typed access to the product details overlay: a ScrollView root with a LinearLayout
 * container and five text views for brand id, brand name, product id, subtype and type. inflate
 * creates R.layout.product_details_overlay, attaches it only on request, and hands the root to
 * bind. bind resolves all six children by id in a fixed order and builds the binding only when
 * every one is present. The first one missing stops it with a NullPointerException naming that id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class ProductDetailsOverlayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout overlayContainer;

  @NonNull
  public final AppCompatTextView overlayProductBrandId;

  @NonNull
  public final AppCompatTextView overlayProductBrandName;

  @NonNull
  public final AppCompatTextView overlayProductId;

  @NonNull
  public final AppCompatTextView overlayProductSubtype;

  @NonNull
  public final AppCompatTextView overlayProductType;

  /**
   * Private, so instances come only from bind, which passes the root plus six non-null views.
   */
  private ProductDetailsOverlayBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout overlayContainer, @NonNull AppCompatTextView overlayProductBrandId,
      @NonNull AppCompatTextView overlayProductBrandName,
      @NonNull AppCompatTextView overlayProductId,
      @NonNull AppCompatTextView overlayProductSubtype,
      @NonNull AppCompatTextView overlayProductType) {
    this.rootView = rootView;
    this.overlayContainer = overlayContainer;
    this.overlayProductBrandId = overlayProductBrandId;
    this.overlayProductBrandName = overlayProductBrandName;
    this.overlayProductId = overlayProductId;
    this.overlayProductSubtype = overlayProductSubtype;
    this.overlayProductType = overlayProductType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the ScrollView comes back
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matched to parent
    // without adding it. The addView below does the attaching when asked, and needs parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.product_details_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsOverlayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Six lookups run in order. A missing overlay_product_brand_name, for example, breaks out
    // after the container and brand id were found, leaving id at that entry and skipping the three
    // later searches.
    missingId: {
      id = R.id.overlay_container;
      LinearLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.overlay_product_brand_id;
      AppCompatTextView overlayProductBrandId = ViewBindings.findChildViewById(rootView, id);
      if (overlayProductBrandId == null) {
        break missingId;
      }

      id = R.id.overlay_product_brand_name;
      AppCompatTextView overlayProductBrandName = ViewBindings.findChildViewById(rootView, id);
      if (overlayProductBrandName == null) {
        break missingId;
      }

      id = R.id.overlay_product_id;
      AppCompatTextView overlayProductId = ViewBindings.findChildViewById(rootView, id);
      if (overlayProductId == null) {
        break missingId;
      }

      id = R.id.overlay_product_subtype;
      AppCompatTextView overlayProductSubtype = ViewBindings.findChildViewById(rootView, id);
      if (overlayProductSubtype == null) {
        break missingId;
      }

      id = R.id.overlay_product_type;
      AppCompatTextView overlayProductType = ViewBindings.findChildViewById(rootView, id);
      if (overlayProductType == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type throws ClassCastException here,
      // after all the lookups have succeeded.
      return new ProductDetailsOverlayBinding((ScrollView) rootView, overlayContainer,
          overlayProductBrandId, overlayProductBrandName, overlayProductId, overlayProductSubtype,
          overlayProductType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
