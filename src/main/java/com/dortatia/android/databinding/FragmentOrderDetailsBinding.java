/*
 * Wraps the order details layout: an AppStatusView root, a LinearLayout for items and an included
 * shipping section exposed as its own SectionShippingMethodBinding. bind casts the root, checks
 * the items container, then finds the shipping section's root view and hands it to
 * SectionShippingMethodBinding.bind, so that class resolves the section's inner views rather than
 * this one.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;

public final class FragmentOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final LinearLayout fragmentOrderDetailsItems;

  /**
   * A nested binding rather than a view; the section's own views are reached through it.
   */
  @NonNull
  public final SectionShippingMethodBinding fragmentOrderDetailsShipping;

  private FragmentOrderDetailsBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull LinearLayout fragmentOrderDetailsItems,
      @NonNull SectionShippingMethodBinding fragmentOrderDetailsShipping) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.fragmentOrderDetailsItems = fragmentOrderDetailsItems;
    this.fragmentOrderDetailsShipping = fragmentOrderDetailsShipping;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done by hand below, so callers passing attachToParent true must
    // pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Cast rather than looked up, since it is the root itself; a root of another type throws
      // ClassCastException.
      AppStatusView appStatusView = (AppStatusView) rootView;

      id = R.id.fragment_order_details_items;
      LinearLayout fragmentOrderDetailsItems = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderDetailsItems == null) {
        break missingId;
      }

      id = R.id.fragment_order_details_shipping;
      // Typed as plain View because here only its presence is checked; the nested binding gives
      // typed access to its children.
      View fragmentOrderDetailsShipping = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderDetailsShipping == null) {
        break missingId;
      }
      // Runs only after both lookups succeed, so the nested bind never receives a null view.
      SectionShippingMethodBinding binding_fragmentOrderDetailsShipping = SectionShippingMethodBinding.bind(fragmentOrderDetailsShipping);

      return new FragmentOrderDetailsBinding((AppStatusView) rootView, appStatusView,
          fragmentOrderDetailsItems, binding_fragmentOrderDetailsShipping);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
