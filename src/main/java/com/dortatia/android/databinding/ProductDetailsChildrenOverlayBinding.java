/*
 * Holds typed references to the four text views of the product details children overlay, whose
 * root is a LinearLayout. inflate builds R.layout.product_details_children_overlay, attaches it to
 * parent only when asked, and delegates to bind. bind searches the root for the available, id,
 * reserved and size text views in that order. The binding is built only after every lookup
 * succeeds, so callers never see a partly filled binding; a missing view ends in a
 * NullPointerException carrying its resource name.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class ProductDetailsChildrenOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView overlayProductChildAvailable;

  @NonNull
  public final AppCompatTextView overlayProductChildId;

  @NonNull
  public final AppCompatTextView overlayProductChildReserved;

  @NonNull
  public final AppCompatTextView overlayProductChildSize;

  /**
   * Stores the root and the four found text views. The fields are final, so a binding points at
   * the same views for its whole lifetime.
   */
  private ProductDetailsChildrenOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView overlayProductChildAvailable,
      @NonNull AppCompatTextView overlayProductChildId,
      @NonNull AppCompatTextView overlayProductChildReserved,
      @NonNull AppCompatTextView overlayProductChildSize) {
    this.rootView = rootView;
    this.overlayProductChildAvailable = overlayProductChildAvailable;
    this.overlayProductChildId = overlayProductChildId;
    this.overlayProductChildReserved = overlayProductChildReserved;
    this.overlayProductChildSize = overlayProductChildSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsChildrenOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsChildrenOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows the parent's layout params.
    // Adding the view is left to the branch below, which throws on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.product_details_children_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsChildrenOverlayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // If only the reserved view is absent, available and id are found first, the break happens at
    // R.id.overlay_product_child_reserved, and size is never searched.
    missingId: {
      id = R.id.overlay_product_child_available;
      AppCompatTextView overlayProductChildAvailable = ViewBindings.findChildViewById(rootView, id);
      if (overlayProductChildAvailable == null) {
        break missingId;
      }

      id = R.id.overlay_product_child_id;
      AppCompatTextView overlayProductChildId = ViewBindings.findChildViewById(rootView, id);
      if (overlayProductChildId == null) {
        break missingId;
      }

      id = R.id.overlay_product_child_reserved;
      AppCompatTextView overlayProductChildReserved = ViewBindings.findChildViewById(rootView, id);
      if (overlayProductChildReserved == null) {
        break missingId;
      }

      id = R.id.overlay_product_child_size;
      AppCompatTextView overlayProductChildSize = ViewBindings.findChildViewById(rootView, id);
      if (overlayProductChildSize == null) {
        break missingId;
      }

      return new ProductDetailsChildrenOverlayBinding((LinearLayout) rootView,
          overlayProductChildAvailable, overlayProductChildId, overlayProductChildReserved,
          overlayProductChildSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
