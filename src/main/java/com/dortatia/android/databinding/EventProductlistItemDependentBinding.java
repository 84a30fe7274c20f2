/*
 * Binds one product-list item layout whose views are added directly into a caller-supplied
 * container rather than under a root of their own. inflate puts the layout into the given parent
 * and then calls bind on that same parent, so the binding's root is the container. bind looks up
 * eight child views by id, stops at the first missing one and throws naming that id; otherwise it
 * passes all eight to the private constructor, which stores them as final fields.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.RectangleZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class EventProductlistItemDependentBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; when built by inflate this is the parent container, which may
   * also hold views that are not part of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView itemDescription;

  @NonNull
  public final RectangleZuImageView itemImage;

  @NonNull
  public final HtmlTextView itemOriginal;

  @NonNull
  public final AppCompatTextView itemPrice;

  @NonNull
  public final LinearLayout itemPriceContainer;

  @NonNull
  public final ImageButton itemQuickAdd;

  @NonNull
  public final ImageView itemSnipe;

  @NonNull
  public final ImageView shippingInfo;

  private EventProductlistItemDependentBinding(@NonNull View rootView,
      @NonNull AppCompatTextView itemDescription, @NonNull RectangleZuImageView itemImage,
      @NonNull HtmlTextView itemOriginal, @NonNull AppCompatTextView itemPrice,
      @NonNull LinearLayout itemPriceContainer, @NonNull ImageButton itemQuickAdd,
      @NonNull ImageView itemSnipe, @NonNull ImageView shippingInfo) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.itemOriginal = itemOriginal;
    this.itemPrice = itemPrice;
    this.itemPriceContainer = itemPriceContainer;
    this.itemQuickAdd = itemQuickAdd;
    this.itemSnipe = itemSnipe;
    this.shippingInfo = shippingInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventProductlistItemDependentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated into it and the parent itself becomes
    // the binding's root; null fails here rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.event_productlist_item_dependent, parent);
    // Binding the parent lets the id lookups below search the views just added to it.
    return bind(parent);
  }

  @NonNull
  public static EventProductlistItemDependentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before the lookup, so a break leaves id set to the missing view's
    // id; with both item_image and shipping_info absent, only item_image is reported because it is
    // looked up first.
    missingId: {
      id = R.id.item_description;
      AppCompatTextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_image;
      RectangleZuImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_original;
      HtmlTextView itemOriginal = ViewBindings.findChildViewById(rootView, id);
      if (itemOriginal == null) {
        break missingId;
      }

      id = R.id.item_price;
      AppCompatTextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_price_container;
      LinearLayout itemPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceContainer == null) {
        break missingId;
      }

      id = R.id.item_quick_add;
      ImageButton itemQuickAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemQuickAdd == null) {
        break missingId;
      }

      id = R.id.item_snipe;
      ImageView itemSnipe = ViewBindings.findChildViewById(rootView, id);
      if (itemSnipe == null) {
        break missingId;
      }

      id = R.id.shipping_info;
      ImageView shippingInfo = ViewBindings.findChildViewById(rootView, id);
      if (shippingInfo == null) {
        break missingId;
      }

      return new EventProductlistItemDependentBinding(rootView, itemDescription, itemImage,
          itemOriginal, itemPrice, itemPriceContainer, itemQuickAdd, itemSnipe, shippingInfo);
    }
    // Turns the numeric id into its resource name for the message; this line is reached only
    // through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
