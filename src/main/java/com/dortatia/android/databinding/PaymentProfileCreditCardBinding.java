/*
 * Wraps the payment_profile_credit_card layout, whose RelativeLayout root holds a divider, a card
 * image, nickname and expiry text views, a remove image, an HtmlTextView selection icon and a
 * LinearLayout container. The inflate overloads create the layout and hand its root to bind. bind
 * casts the root, then resolves seven children by ID in a fixed order, and constructs a binding
 * only when all are present. The first child that is not found stops the lookups and is reported
 * by name in a NullPointerException.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class PaymentProfileCreditCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root view, so ccLayout and getRoot() always return one instance.
   */
  @NonNull
  public final RelativeLayout ccLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView paymentProfileCardImage;

  @NonNull
  public final AppCompatTextView paymentProfileExpMonthyear;

  @NonNull
  public final AppCompatTextView paymentProfileNickname;

  @NonNull
  public final AppCompatImageView paymentProfileRemove;

  @NonNull
  public final HtmlTextView paymentProfileSelectedIcon;

  @NonNull
  public final LinearLayout selectPaymentRowTypeContainer;

  /**
   * Private, so every binding comes out of bind with all eight references non-null.
   */
  private PaymentProfileCreditCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ccLayout, @NonNull View divider,
      @NonNull ImageView paymentProfileCardImage,
      @NonNull AppCompatTextView paymentProfileExpMonthyear,
      @NonNull AppCompatTextView paymentProfileNickname,
      @NonNull AppCompatImageView paymentProfileRemove,
      @NonNull HtmlTextView paymentProfileSelectedIcon,
      @NonNull LinearLayout selectPaymentRowTypeContainer) {
    this.rootView = rootView;
    this.ccLayout = ccLayout;
    this.divider = divider;
    this.paymentProfileCardImage = paymentProfileCardImage;
    this.paymentProfileExpMonthyear = paymentProfileExpMonthyear;
    this.paymentProfileNickname = paymentProfileNickname;
    this.paymentProfileRemove = paymentProfileRemove;
    this.paymentProfileSelectedIcon = paymentProfileSelectedIcon;
    this.selectPaymentRowTypeContainer = selectPaymentRowTypeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentProfileCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent-based layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentProfileCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only in the addView call below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_profile_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProfileCreditCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID to report it below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException before any ID is checked.
      RelativeLayout ccLayout = (RelativeLayout) rootView;

      // Lookups run in field order, and id is overwritten before each one, so after a break it
      // names exactly the child that was not found.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.payment_profile_card_image;
      ImageView paymentProfileCardImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileCardImage == null) {
        break missingId;
      }

      id = R.id.payment_profile_exp_monthyear;
      AppCompatTextView paymentProfileExpMonthyear = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileExpMonthyear == null) {
        break missingId;
      }

      id = R.id.payment_profile_nickname;
      AppCompatTextView paymentProfileNickname = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileNickname == null) {
        break missingId;
      }

      id = R.id.payment_profile_remove;
      // findChildViewById is generic and casts to the declared type, so a view with this ID that
      // is not an AppCompatImageView fails with a ClassCastException instead of a missing-ID
      // error.
      AppCompatImageView paymentProfileRemove = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileRemove == null) {
        break missingId;
      }

      id = R.id.payment_profile_selected_icon;
      HtmlTextView paymentProfileSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileSelectedIcon == null) {
        break missingId;
      }

      id = R.id.select_payment_row_type_container;
      LinearLayout selectPaymentRowTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentRowTypeContainer == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; it is the object already held in
      // ccLayout.
      return new PaymentProfileCreditCardBinding((RelativeLayout) rootView, ccLayout, divider,
          paymentProfileCardImage, paymentProfileExpMonthyear, paymentProfileNickname,
          paymentProfileRemove, paymentProfileSelectedIcon, selectPaymentRowTypeContainer);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
