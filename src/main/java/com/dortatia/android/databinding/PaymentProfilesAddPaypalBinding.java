/*
 * Wraps the payment_profiles_add_paypal layout, a RelativeLayout root with a footer image and a
 * divider as children. Inflation ends in bind, which finds both children by ID and then treats the
 * root itself as selectPaymentFooterAddBml. Any missing child stops binding with a
 * NullPointerException that names its ID.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class PaymentProfilesAddPaypalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bmlFooterImage;

  @NonNull
  public final View divider;

  /**
   * The same object as the root view, never found by ID, so it cannot be reported missing.
   */
  @NonNull
  public final RelativeLayout selectPaymentFooterAddBml;

  private PaymentProfilesAddPaypalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bmlFooterImage, @NonNull View divider,
      @NonNull RelativeLayout selectPaymentFooterAddBml) {
    this.rootView = rootView;
    this.bmlFooterImage = bmlFooterImage;
    this.divider = divider;
    this.selectPaymentFooterAddBml = selectPaymentFooterAddBml;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentProfilesAddPaypalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentProfilesAddPaypalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_profiles_add_paypal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProfilesAddPaypalBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID to report it below.
    int id;
    missingId: {
      // Checked before the divider, so if both are absent, bml_footer_image is the ID named in the
      // exception.
      id = R.id.bml_footer_image;
      ImageView bmlFooterImage = ViewBindings.findChildViewById(rootView, id);
      if (bmlFooterImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a wrong root type shows up only when both children
      // were found.
      RelativeLayout selectPaymentFooterAddBml = (RelativeLayout) rootView;

      return new PaymentProfilesAddPaypalBinding((RelativeLayout) rootView, bmlFooterImage, divider,
          selectPaymentFooterAddBml);
    }
    // id still holds the failed lookup's ID, which becomes a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
