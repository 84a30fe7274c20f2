/*
 * Binds the esd_product_view layout, a CardView holding a divider, an inner ConstraintLayout, a
 * horizontal product image and two HtmlTextViews for quantity and ships-by text. Both inflate
 * overloads end in bind, which walks the children in a fixed order and stops at the first one it
 * cannot find. The card itself is not searched for: the root is reused as esdCardView. The result
 * is a holder whose fields are all non-null, or a NullPointerException naming the first missing
 * ID.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.RectangleZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class EsdProductViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CardView esdCardView;

  @NonNull
  public final ConstraintLayout esdItemContainer;

  @NonNull
  public final RectangleZuImageView esdProductHorizontalImage;

  @NonNull
  public final HtmlTextView quantityTextView;

  @NonNull
  public final HtmlTextView shipsByTextView;

  /**
   * Private, so only bind creates instances, and only once every field has been found.
   */
  private EsdProductViewBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull CardView esdCardView, @NonNull ConstraintLayout esdItemContainer,
      @NonNull RectangleZuImageView esdProductHorizontalImage,
      @NonNull HtmlTextView quantityTextView, @NonNull HtmlTextView shipsByTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.esdCardView = esdCardView;
    this.esdItemContainer = esdItemContainer;
    this.esdProductHorizontalImage = esdProductHorizontalImage;
    this.quantityTextView = quantityTextView;
    this.shipsByTextView = shipsByTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EsdProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsdProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.esd_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsdProductViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    // A failed lookup leaves id naming that view, so the message reads like "Missing required view
    // with ID: com.dortatia.android:id/divider".
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The card field is the root itself, not a child lookup, so esdCardView and getRoot() return
      // the same object. A root that is not a CardView fails this cast with a ClassCastException
      // once divider has been found.
      CardView esdCardView = (CardView) rootView;

      id = R.id.esd_item_container;
      // findChildViewById is generic, so its result is cast to the declared type. A view with this
      // ID but another class raises ClassCastException, not the missing-view error.
      ConstraintLayout esdItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (esdItemContainer == null) {
        break missingId;
      }

      id = R.id.esd_product_horizontal_image;
      RectangleZuImageView esdProductHorizontalImage = ViewBindings.findChildViewById(rootView, id);
      if (esdProductHorizontalImage == null) {
        break missingId;
      }

      id = R.id.quantity_text_view;
      HtmlTextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.ships_by_text_view;
      HtmlTextView shipsByTextView = ViewBindings.findChildViewById(rootView, id);
      if (shipsByTextView == null) {
        break missingId;
      }

      // The root was already cast to CardView above, so this second cast of the same object cannot
      // fail.
      return new EsdProductViewBinding((CardView) rootView, divider, esdCardView, esdItemContainer,
          esdProductHorizontalImage, quantityTextView, shipsByTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
