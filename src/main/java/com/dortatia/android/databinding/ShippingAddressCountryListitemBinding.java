/*
 * Wraps a layout whose only view is an AppCompatTextView root with no named children, so callers
 * reach the text view through getRoot.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class ShippingAddressCountryListitemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ShippingAddressCountryListitemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingAddressCountryListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingAddressCountryListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by addView only when attachToParent is true, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.shipping_address_country_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingAddressCountryListitemBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView. Any non-null view that is not an
    // AppCompatTextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShippingAddressCountryListitemBinding((AppCompatTextView) rootView);
  }
}
