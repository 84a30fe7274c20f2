/*
 * Binds the customer_address_listrow layout, rooted at a LinearLayout, to the seven child views
 * that show one address row: recipient, two street lines, city and state, a default marker, a
 * remove control and an inner container. The inflate methods create the tree and hand it to bind,
 * which checks the seven ids one by one and throws on the first absent view, so every public field
 * of a returned binding is non-null.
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class CustomerAddressListrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cartAddressCitystate;

  @NonNull
  public final LinearLayout cartAddressContainer;

  /**
   * Typed as a plain View, so bind accepts any view class under this id and callers only get View
   * methods on it.
   */
  @NonNull
  public final View cartAddressDefault;

  @NonNull
  public final AppCompatTextView cartAddressRecipient;

  /**
   * An HtmlTextView, unlike the other text fields, which are AppCompatTextView.
   */
  @NonNull
  public final HtmlTextView cartAddressRemove;

  @NonNull
  public final AppCompatTextView cartAddressStreetaddr1;

  @NonNull
  public final AppCompatTextView cartAddressStreetaddr2;

  private CustomerAddressListrowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cartAddressCitystate,
      @NonNull LinearLayout cartAddressContainer, @NonNull View cartAddressDefault,
      @NonNull AppCompatTextView cartAddressRecipient, @NonNull HtmlTextView cartAddressRemove,
      @NonNull AppCompatTextView cartAddressStreetaddr1,
      @NonNull AppCompatTextView cartAddressStreetaddr2) {
    this.rootView = rootView;
    this.cartAddressCitystate = cartAddressCitystate;
    this.cartAddressContainer = cartAddressContainer;
    this.cartAddressDefault = cartAddressDefault;
    this.cartAddressRecipient = cartAddressRecipient;
    this.cartAddressRemove = cartAddressRemove;
    this.cartAddressStreetaddr1 = cartAddressStreetaddr1;
    this.cartAddressStreetaddr2 = cartAddressStreetaddr2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerAddressListrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerAddressListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separated from inflation so the returned root is the row itself; inflating with
    // attach true would return parent instead, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.customer_address_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerAddressListrowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical field order; id holds the id being searched, so if
    // cart_address_default and cart_address_remove were both absent, the message names
    // cart_address_default, the earlier check.
    missingId: {
      id = R.id.cart_address_citystate;
      AppCompatTextView cartAddressCitystate = ViewBindings.findChildViewById(rootView, id);
      if (cartAddressCitystate == null) {
        break missingId;
      }

      id = R.id.cart_address_container;
      LinearLayout cartAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartAddressContainer == null) {
        break missingId;
      }

      id = R.id.cart_address_default;
      View cartAddressDefault = ViewBindings.findChildViewById(rootView, id);
      if (cartAddressDefault == null) {
        break missingId;
      }

      id = R.id.cart_address_recipient;
      AppCompatTextView cartAddressRecipient = ViewBindings.findChildViewById(rootView, id);
      if (cartAddressRecipient == null) {
        break missingId;
      }

      id = R.id.cart_address_remove;
      HtmlTextView cartAddressRemove = ViewBindings.findChildViewById(rootView, id);
      if (cartAddressRemove == null) {
        break missingId;
      }

      id = R.id.cart_address_streetaddr1;
      AppCompatTextView cartAddressStreetaddr1 = ViewBindings.findChildViewById(rootView, id);
      if (cartAddressStreetaddr1 == null) {
        break missingId;
      }

      id = R.id.cart_address_streetaddr2;
      AppCompatTextView cartAddressStreetaddr2 = ViewBindings.findChildViewById(rootView, id);
      if (cartAddressStreetaddr2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be a LinearLayout or a
      // subclass.
      return new CustomerAddressListrowBinding((LinearLayout) rootView, cartAddressCitystate,
          cartAddressContainer, cartAddressDefault, cartAddressRecipient, cartAddressRemove,
          cartAddressStreetaddr1, cartAddressStreetaddr2);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
