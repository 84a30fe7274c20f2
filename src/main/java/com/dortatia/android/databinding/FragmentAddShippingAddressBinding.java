/*
 * Binds the shipping-address layout, whose root is an AppStatusView, to typed fields for its
 * scroll container, title, done button and spacer. The inflate overloads build the tree and pass
 * the root to bind. bind takes the root by cast, then looks up the four children by ID in order
 * and throws on the first one that is absent. rootView and appStatusView end up as one object.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ZuButton;

public final class FragmentAddShippingAddressBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, since a child lookup would not
   * find the root itself.
   */
  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final ScrollView cartAddressParentScrollview;

  @NonNull
  public final AppCompatTextView cartTitle;

  @NonNull
  public final ZuButton editAddressDoneBtn;

  @NonNull
  public final View editAddressSpacer;

  private FragmentAddShippingAddressBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull ScrollView cartAddressParentScrollview,
      @NonNull AppCompatTextView cartTitle, @NonNull ZuButton editAddressDoneBtn,
      @NonNull View editAddressSpacer) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.cartAddressParentScrollview = cartAddressParentScrollview;
    this.cartTitle = cartTitle;
    this.editAddressDoneBtn = editAddressDoneBtn;
    this.editAddressSpacer = editAddressSpacer;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static FragmentAddShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned view as the layout's
    // own root rather than parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_add_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddShippingAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the current lookup, so breaking out carries that ID to the error
    // path below.
    missingId: {
      // Done first and without a null check; a root of another type fails here with
      // ClassCastException.
      AppStatusView appStatusView = (AppStatusView) rootView;

      id = R.id.cart_address_parent_scrollview;
      ScrollView cartAddressParentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (cartAddressParentScrollview == null) {
        break missingId;
      }

      id = R.id.cart_title;
      AppCompatTextView cartTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartTitle == null) {
        break missingId;
      }

      id = R.id.edit_address_done_btn;
      ZuButton editAddressDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (editAddressDoneBtn == null) {
        break missingId;
      }

      id = R.id.edit_address_spacer;
      View editAddressSpacer = ViewBindings.findChildViewById(rootView, id);
      if (editAddressSpacer == null) {
        break missingId;
      }

      // All four children were found, so every @NonNull field receives a real view.
      return new FragmentAddShippingAddressBinding((AppStatusView) rootView, appStatusView,
          cartAddressParentScrollview, cartTitle, editAddressDoneBtn, editAddressSpacer);
    }
    // Example: if edit_address_done_btn is absent, id still holds R.id.edit_address_done_btn, and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
