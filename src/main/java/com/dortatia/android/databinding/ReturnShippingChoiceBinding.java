/*
 * Holds references to a return-shipping choice row: a LinearLayout root containing a text label
 * and a ToggleButton. inflate builds the tree and hands it to bind, which looks up the label and
 * then the toggle and throws if either is missing. The toggle's checked state is neither read nor
 * set here. Callers work with it through the public field.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class ReturnShippingChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView returnShippingChoiceLabel;

  @NonNull
  public final ToggleButton returnShippingChoiceToggle;

  private ReturnShippingChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView returnShippingChoiceLabel,
      @NonNull ToggleButton returnShippingChoiceToggle) {
    this.rootView = rootView;
    this.returnShippingChoiceLabel = returnShippingChoiceLabel;
    this.returnShippingChoiceToggle = returnShippingChoiceToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnShippingChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout width and height declared on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnShippingChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout's own root; passing true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.return_shipping_choice, parent, false);
    // A NullPointerException follows if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnShippingChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label is looked up before the toggle, so if both are missing the error names the
      // label.
      id = R.id.return_shipping_choice_label;
      AppCompatTextView returnShippingChoiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (returnShippingChoiceLabel == null) {
        break missingId;
      }

      id = R.id.return_shipping_choice_toggle;
      // If a view with this id exists but is not a ToggleButton, the assignment from the generic
      // lookup throws a ClassCastException.
      ToggleButton returnShippingChoiceToggle = ViewBindings.findChildViewById(rootView, id);
      if (returnShippingChoiceToggle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with a ClassCastException.
      return new ReturnShippingChoiceBinding((LinearLayout) rootView, returnShippingChoiceLabel,
          returnShippingChoiceToggle);
    }
    // Reached only through a break. id then names the resource that findChildViewById could not
    // find beneath the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
