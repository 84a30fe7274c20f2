/*
 * Binds one payment-profile row. inflate builds the payment_profiles_zucard layout, may attach it,
 * and passes the root to bind. bind resolves six required child views by id and stores them with
 * the root in final fields. A binding is only built when every lookup succeeds, so its @NonNull
 * fields hold real views. ccLayout and getRoot return the same RelativeLayout, because the root
 * itself is that view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class PaymentProfilesZucardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind casts the root rather than searching for this view.
   */
  @NonNull
  public final RelativeLayout ccLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView paymentProfileApply;

  @NonNull
  public final ImageView paymentProfileCardImage;

  @NonNull
  public final HtmlTextView paymentProfileNickname;

  @NonNull
  public final HtmlTextView paymentProfileSelectedIcon;

  @NonNull
  public final LinearLayout selectPaymentRowTypeContainer;

  private PaymentProfilesZucardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ccLayout, @NonNull View divider,
      @NonNull AppCompatImageView paymentProfileApply, @NonNull ImageView paymentProfileCardImage,
      @NonNull HtmlTextView paymentProfileNickname,
      @NonNull HtmlTextView paymentProfileSelectedIcon,
      @NonNull LinearLayout selectPaymentRowTypeContainer) {
    this.rootView = rootView;
    this.ccLayout = ccLayout;
    this.divider = divider;
    this.paymentProfileApply = paymentProfileApply;
    this.paymentProfileCardImage = paymentProfileCardImage;
    this.paymentProfileNickname = paymentProfileNickname;
    this.paymentProfileSelectedIcon = paymentProfileSelectedIcon;
    this.selectPaymentRowTypeContainer = selectPaymentRowTypeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static PaymentProfilesZucardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentProfilesZucardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters.
    // The addView below then attaches it, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.payment_profiles_zucard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProfilesZucardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its id into id and leaves the block on a null result. After the
    // block, id therefore names the first missing view. The lookups run in a fixed order, so only
    // that first gap is reported.
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any child is
      // checked.
      RelativeLayout ccLayout = (RelativeLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.payment_profile_apply;
      AppCompatImageView paymentProfileApply = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileApply == null) {
        break missingId;
      }

      id = R.id.payment_profile_card_image;
      ImageView paymentProfileCardImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileCardImage == null) {
        break missingId;
      }

      id = R.id.payment_profile_nickname;
      HtmlTextView paymentProfileNickname = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileNickname == null) {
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

      return new PaymentProfilesZucardBinding((RelativeLayout) rootView, ccLayout, divider,
          paymentProfileApply, paymentProfileCardImage, paymentProfileNickname,
          paymentProfileSelectedIcon, selectPaymentRowTypeContainer);
    }
    // getResourceName turns the numeric id into a package:type/entry name. A missing divider, for
    // example, yields the message 'Missing required view with ID: <package>:id/divider'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
