/*
 * Wraps the payment_profiles_add_credit_card layout, a RelativeLayout root with one looked-up
 * child, the divider. The inflate overloads pass the root to bind, which requires that divider and
 * then reuses the root as selectPaymentFooterAddBml. A missing divider throws a
 * NullPointerException that names its ID.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class PaymentProfilesAddCreditCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Holds the root view itself, so it and getRoot() always return the same object.
   */
  @NonNull
  public final RelativeLayout selectPaymentFooterAddBml;

  private PaymentProfilesAddCreditCardBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull RelativeLayout selectPaymentFooterAddBml) {
    this.rootView = rootView;
    this.divider = divider;
    this.selectPaymentFooterAddBml = selectPaymentFooterAddBml;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentProfilesAddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentProfilesAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the root is attached only by the addView below, so parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_profiles_add_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProfilesAddCreditCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID to report it below.
    int id;
    missingId: {
      // The divider is the only child that can be reported missing.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast runs after the divider lookup, so a non-RelativeLayout root with a missing
      // divider reports the divider first.
      RelativeLayout selectPaymentFooterAddBml = (RelativeLayout) rootView;

      return new PaymentProfilesAddCreditCardBinding((RelativeLayout) rootView, divider,
          selectPaymentFooterAddBml);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
