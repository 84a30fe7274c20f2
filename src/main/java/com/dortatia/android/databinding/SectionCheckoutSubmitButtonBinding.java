/*
 * Binds the section_checkout_submit_button layout, a CheckoutSubmitButtonView root holding one
 * ZuButton, to final fields. The inflate overloads inflate the layout and pass the root to bind,
 * which looks up the button and throws a NullPointerException naming its id if it is missing.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CheckoutSubmitButtonView;
import com.dortatia.android.view.ZuButton;

/**
 * A view binding class for the checkout submit button section.
 *
 * @see R.layout#section_checkout_submit_button
 */
public final class SectionCheckoutSubmitButtonBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as the submit button section view.
   */
  @NonNull
  private final CheckoutSubmitButtonView rootView;

  /**
   * The submit button of the view.
   */
  @NonNull
  public final ZuButton checkoutSubmitButton;

  /**
   * Only bind calls this, after it has found the button.
   */
  private SectionCheckoutSubmitButtonBinding(@NonNull CheckoutSubmitButtonView rootView,
      @NonNull ZuButton checkoutSubmitButton) {
    this.rootView = rootView;
    this.checkoutSubmitButton = checkoutSubmitButton;
  }

  @Override
  @NonNull
  public CheckoutSubmitButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCheckoutSubmitButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCheckoutSubmitButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.section_checkout_submit_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCheckoutSubmitButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The button is the only lookup, so a break here always reports checkout_submit_button; a
    // found button with a root of another type instead throws ClassCastException at the cast
    // below.
    missingId: {
      id = R.id.checkout_submit_button;
      ZuButton checkoutSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSubmitButton == null) {
        break missingId;
      }

      return new SectionCheckoutSubmitButtonBinding((CheckoutSubmitButtonView) rootView, checkoutSubmitButton);
    }
    // Turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
