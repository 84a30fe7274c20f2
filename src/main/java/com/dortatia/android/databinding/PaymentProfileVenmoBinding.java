/*
 * Wraps the payment_profile_venmo layout, whose FrameLayout root contains a RelativeLayout
 * (venmoLayout) plus a divider, a card image, a nickname text view, a remove image, an
 * HtmlTextView selection icon and an add image. Both inflate overloads pass the inflated root to
 * bind. bind resolves all seven children by ID before creating the binding, so no public field is
 * ever null. The first missing ID is reported in a NullPointerException, and a root that is not a
 * FrameLayout fails on the final cast.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class PaymentProfileVenmoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView paymentProfileCardImage;

  @NonNull
  public final AppCompatTextView paymentProfileNickname;

  /**
   * Typed as a plain ImageView, so any ImageView subclass with this ID is accepted.
   */
  @NonNull
  public final ImageView paymentProfileRemove;

  @NonNull
  public final HtmlTextView paymentProfileSelectedIcon;

  @NonNull
  public final ImageView venmoAddView;

  /**
   * Unlike the root, this RelativeLayout is a child found by ID, so it can be missing and reported
   * like the other views.
   */
  @NonNull
  public final RelativeLayout venmoLayout;

  /**
   * Called only from bind once every lookup has returned a view.
   */
  private PaymentProfileVenmoBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull ImageView paymentProfileCardImage,
      @NonNull AppCompatTextView paymentProfileNickname,
      @NonNull ImageView paymentProfileRemove, @NonNull HtmlTextView paymentProfileSelectedIcon,
      @NonNull ImageView venmoAddView, @NonNull RelativeLayout venmoLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.paymentProfileCardImage = paymentProfileCardImage;
    this.paymentProfileNickname = paymentProfileNickname;
    this.paymentProfileRemove = paymentProfileRemove;
    this.paymentProfileSelectedIcon = paymentProfileSelectedIcon;
    this.venmoAddView = venmoAddView;
    this.venmoLayout = venmoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentProfileVenmoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentProfileVenmoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; addView attaches it afterwards, and a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.payment_profile_venmo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProfileVenmoBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID to report it below.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a break always leaves the ID of the child that
      // was not found.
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

      id = R.id.payment_profile_nickname;
      AppCompatTextView paymentProfileNickname = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileNickname == null) {
        break missingId;
      }

      id = R.id.payment_profile_remove;
      ImageView paymentProfileRemove = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileRemove == null) {
        break missingId;
      }

      id = R.id.payment_profile_selected_icon;
      HtmlTextView paymentProfileSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileSelectedIcon == null) {
        break missingId;
      }

      // If both venmo_add_view and venmo_layout are missing, only venmo_add_view is reported,
      // because the lookups stop at the first gap.
      id = R.id.venmo_add_view;
      ImageView venmoAddView = ViewBindings.findChildViewById(rootView, id);
      if (venmoAddView == null) {
        break missingId;
      }

      id = R.id.venmo_layout;
      RelativeLayout venmoLayout = ViewBindings.findChildViewById(rootView, id);
      if (venmoLayout == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a wrong root type shows up only once
      // every child has been found.
      return new PaymentProfileVenmoBinding((FrameLayout) rootView, divider, paymentProfileCardImage,
          paymentProfileNickname, paymentProfileRemove, paymentProfileSelectedIcon, venmoAddView,
          venmoLayout);
    }
    // Turns the stored id into its resource entry name for the message, for example a name ending
    // in id/venmo_layout when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
