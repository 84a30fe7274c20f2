/*
 * Binds section_icon, a LinearLayout root holding an ImageView and an HTML text view, to typed
 * fields. bind looks up the icon first and then the text, and builds the binding only when both
 * exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productShippingInfoIcon;

  @NonNull
  public final HtmlTextView productShippingInfoSpan;

  private SectionIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productShippingInfoIcon, @NonNull HtmlTextView productShippingInfoSpan) {
    this.rootView = rootView;
    this.productShippingInfoIcon = productShippingInfoIcon;
    this.productShippingInfoSpan = productShippingInfoSpan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below, when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.section_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionIconBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If both children are absent, the icon lookup breaks first, so the message names
    // product_shipping_info_icon.
    missingId: {
      id = R.id.product_shipping_info_icon;
      ImageView productShippingInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (productShippingInfoIcon == null) {
        break missingId;
      }

      id = R.id.product_shipping_info_span;
      HtmlTextView productShippingInfoSpan = ViewBindings.findChildViewById(rootView, id);
      if (productShippingInfoSpan == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after both lookups, so a tree with a different root
      // type fails here with ClassCastException.
      return new SectionIconBinding((LinearLayout) rootView, productShippingInfoIcon,
          productShippingInfoSpan);
    }
    // id still holds the value from the lookup that failed, so the name matches the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
