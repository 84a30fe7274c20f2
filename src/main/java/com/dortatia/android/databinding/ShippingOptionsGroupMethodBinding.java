/*
 * Inflates or wraps one shipping method row: a LinearLayout root holding an HTML text span and a
 * radio button. bind looks up the span first and then the radio button, and builds the binding
 * only if both exist. The root is exposed both as rootView and as shippingOptionsGroupMethod.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ShippingOptionsGroupMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlTextView shippingOptionGroupMethodSpan;

  @NonNull
  public final RadioButton shippingOptionMethodRadioButton;

  /**
   * Same object as rootView, since bind passes the cast root twice.
   */
  @NonNull
  public final LinearLayout shippingOptionsGroupMethod;

  private ShippingOptionsGroupMethodBinding(@NonNull LinearLayout rootView,
      @NonNull HtmlTextView shippingOptionGroupMethodSpan,
      @NonNull RadioButton shippingOptionMethodRadioButton,
      @NonNull LinearLayout shippingOptionsGroupMethod) {
    this.rootView = rootView;
    this.shippingOptionGroupMethodSpan = shippingOptionGroupMethodSpan;
    this.shippingOptionMethodRadioButton = shippingOptionMethodRadioButton;
    this.shippingOptionsGroupMethod = shippingOptionsGroupMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingOptionsGroupMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingOptionsGroupMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shipping_options_group_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingOptionsGroupMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If both views are absent, the span is checked first, so the message names
    // shipping_option_group_method_span rather than the radio button.
    missingId: {
      id = R.id.shipping_option_group_method_span;
      HtmlTextView shippingOptionGroupMethodSpan = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionGroupMethodSpan == null) {
        break missingId;
      }

      id = R.id.shipping_option_method_radio_button;
      RadioButton shippingOptionMethodRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionMethodRadioButton == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a wrong root type is reached only once the two
      // children are found, and then throws ClassCastException.
      LinearLayout shippingOptionsGroupMethod = (LinearLayout) rootView;

      return new ShippingOptionsGroupMethodBinding((LinearLayout) rootView,
          shippingOptionGroupMethodSpan, shippingOptionMethodRadioButton,
          shippingOptionsGroupMethod);
    }
    // Converts the id of the failing lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
