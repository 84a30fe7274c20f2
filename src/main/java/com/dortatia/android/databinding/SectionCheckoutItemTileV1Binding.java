/*
 * Connects the views of the section_checkout_item_tile_v1 layout to typed final fields so callers
 * can reach them without repeated lookups. Callers either use an inflate overload, which inflates
 * the layout and then delegates to bind, or call bind directly on a root they already have. bind
 * resolves eleven child views in a fixed order and wraps the smart pay child in its own nested
 * binding. It fails with a NullPointerException naming the first id it cannot find. The root must
 * be a CheckoutItemTileV1View, because bind casts it when it builds the instance.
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
import com.dortatia.android.sections.view.BandView;
import com.dortatia.android.sections.view.CheckoutItemTileV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A view binding class for the checkout item tile section.
 *
 * @see R.layout#section_checkout_item_tile_v1
 */
public final class SectionCheckoutItemTileV1Binding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and typed as the concrete tile view so callers need no
   * cast.
   */
  @NonNull
  private final CheckoutItemTileV1View rootView;

  /**
   * Child looked up by the checkout_item_tile_v1_bar id and kept only as a plain View, so anything
   * beyond View methods needs a cast.
   */
  @NonNull
  public final View checkoutItemTileV1Bar;

  /**
   * The container for the actions of this tile.
   */
  @NonNull
  public final LinearLayout checkoutTileV1Actions;

  /**
   * The band shown on the tile.
   *
   * @see BandView
   */
  @NonNull
  public final BandView checkoutTileV1Band;

  /**
   * The component displaying the brand of the item.
   */
  @NonNull
  public final HtmlTextView checkoutTileV1Brand;

  /**
   * The parent container for details of this item.
   */
  @NonNull
  public final LinearLayout checkoutTileV1Details;

  /**
   * The divider of the tile.
   */
  @NonNull
  public final View checkoutTileV1Divider;

  /**
   * The container for errors of the item tile.
   */
  @NonNull
  public final LinearLayout checkoutTileV1Errors;

  /**
   * The component displaying the image of the item.
   */
  @NonNull
  public final AppCompatImageView checkoutTileV1Image;

  /**
   * The smart pay section of the tile.
   */
  @NonNull
  public final SectionSmartPayV1Binding checkoutTileV1SmartPay;

  /**
   * The title of the item in the tile.
   */
  @NonNull
  public final HtmlTextView checkoutTileV1Title;

  /**
   * Child looked up by the margin_view id; like the bar, it is typed as a plain View.
   */
  @NonNull
  public final View marginView;

  /**
   * Private, so instances come only from bind, which passes a non-null, already found view for
   * every argument.
   */
  private SectionCheckoutItemTileV1Binding(@NonNull CheckoutItemTileV1View rootView,
      @NonNull View checkoutItemTileV1Bar, @NonNull LinearLayout checkoutTileV1Actions,
      @NonNull BandView checkoutTileV1Band, @NonNull HtmlTextView checkoutTileV1Brand,
      @NonNull LinearLayout checkoutTileV1Details, @NonNull View checkoutTileV1Divider,
      @NonNull LinearLayout checkoutTileV1Errors,
      @NonNull AppCompatImageView checkoutTileV1Image,
      @NonNull SectionSmartPayV1Binding checkoutTileV1SmartPay,
      @NonNull HtmlTextView checkoutTileV1Title, @NonNull View marginView) {
    this.rootView = rootView;
    this.checkoutItemTileV1Bar = checkoutItemTileV1Bar;
    this.checkoutTileV1Actions = checkoutTileV1Actions;
    this.checkoutTileV1Band = checkoutTileV1Band;
    this.checkoutTileV1Brand = checkoutTileV1Brand;
    this.checkoutTileV1Details = checkoutTileV1Details;
    this.checkoutTileV1Divider = checkoutTileV1Divider;
    this.checkoutTileV1Errors = checkoutTileV1Errors;
    this.checkoutTileV1Image = checkoutTileV1Image;
    this.checkoutTileV1SmartPay = checkoutTileV1SmartPay;
    this.checkoutTileV1Title = checkoutTileV1Title;
    this.marginView = marginView;
  }

  @Override
  @NonNull
  public CheckoutItemTileV1View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static SectionCheckoutItemTileV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCheckoutItemTileV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater uses parent only to build layout params,
    // and attaching happens separately below; with attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.section_checkout_item_tile_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so a missing id throws only once the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up each child of rootView by id and returns a binding that holds them; a root of any
   * other type than CheckoutItemTileV1View makes the final cast throw ClassCastException.
   */
  @NonNull
  public static SectionCheckoutItemTileV1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A missing view breaks out of this labeled block, skips the return and reaches the throw with
    // id still set to the failed lookup; for example, if the band is absent, id is
    // R.id.checkout_tile_v1_band and the views after it are never searched.
    missingId: {
      id = R.id.checkout_item_tile_v1_bar;
      View checkoutItemTileV1Bar = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemTileV1Bar == null) {
        break missingId;
      }

      id = R.id.checkout_tile_v1_actions;
      LinearLayout checkoutTileV1Actions = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTileV1Actions == null) {
        break missingId;
      }

      id = R.id.checkout_tile_v1_band;
      BandView checkoutTileV1Band = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTileV1Band == null) {
        break missingId;
      }

      id = R.id.checkout_tile_v1_brand;
      HtmlTextView checkoutTileV1Brand = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTileV1Brand == null) {
        break missingId;
      }

      id = R.id.checkout_tile_v1_details;
      LinearLayout checkoutTileV1Details = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTileV1Details == null) {
        break missingId;
      }

      id = R.id.checkout_tile_v1_divider;
      View checkoutTileV1Divider = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTileV1Divider == null) {
        break missingId;
      }

      id = R.id.checkout_tile_v1_errors;
      LinearLayout checkoutTileV1Errors = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTileV1Errors == null) {
        break missingId;
      }

      id = R.id.checkout_tile_v1_image;
      AppCompatImageView checkoutTileV1Image = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTileV1Image == null) {
        break missingId;
      }

      id = R.id.checkout_tile_v1_smart_pay;
      View checkoutTileV1SmartPay = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTileV1SmartPay == null) {
        break missingId;
      }
      // The smart pay child is a nested layout, so it is handed to SectionSmartPayV1Binding.bind
      // and stored as that binding; any exception from that bind leaves this method uncaught.
      SectionSmartPayV1Binding bindingCheckoutTileV1SmartPay = SectionSmartPayV1Binding.bind(checkoutTileV1SmartPay);

      id = R.id.checkout_tile_v1_title;
      HtmlTextView checkoutTileV1Title = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTileV1Title == null) {
        break missingId;
      }

      id = R.id.margin_view;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      return new SectionCheckoutItemTileV1Binding((CheckoutItemTileV1View) rootView, checkoutItemTileV1Bar, checkoutTileV1Actions, checkoutTileV1Band, checkoutTileV1Brand, checkoutTileV1Details, checkoutTileV1Divider, checkoutTileV1Errors, checkoutTileV1Image, bindingCheckoutTileV1SmartPay, checkoutTileV1Title, marginView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
