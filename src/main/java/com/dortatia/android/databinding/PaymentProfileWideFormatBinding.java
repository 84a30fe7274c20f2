/*
 * Wraps the payment_profile_wide_format layout, a RelativeLayout root with a divider, a card image
 * and an HtmlTextView selection icon. Inflation goes through bind. bind first takes the root
 * itself as ccLayout, then finds the three children by ID, and builds a binding only if all three
 * are present. A missing child causes a NullPointerException that names its ID.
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class PaymentProfileWideFormatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself, not a child, so it is never looked up and cannot be reported
   * missing.
   */
  @NonNull
  public final RelativeLayout ccLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView paymentProfileCardImage;

  @NonNull
  public final HtmlTextView paymentProfileSelectedIcon;

  /**
   * Private, so only bind creates instances, after its null checks.
   */
  private PaymentProfileWideFormatBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ccLayout, @NonNull View divider,
      @NonNull ImageView paymentProfileCardImage,
      @NonNull HtmlTextView paymentProfileSelectedIcon) {
    this.rootView = rootView;
    this.ccLayout = ccLayout;
    this.divider = divider;
    this.paymentProfileCardImage = paymentProfileCardImage;
    this.paymentProfileSelectedIcon = paymentProfileSelectedIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentProfileWideFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentProfileWideFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching is left to addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.payment_profile_wide_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProfileWideFormatBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID to report it below.
    int id;
    missingId: {
      // Casting before the lookups means a root that is not a RelativeLayout fails with a
      // ClassCastException before any ID check.
      RelativeLayout ccLayout = (RelativeLayout) rootView;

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

      // Found through findChildViewById's generic return, so a view with this ID that is not an
      // HtmlTextView throws a ClassCastException.
      id = R.id.payment_profile_selected_icon;
      HtmlTextView paymentProfileSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileSelectedIcon == null) {
        break missingId;
      }

      return new PaymentProfileWideFormatBinding((RelativeLayout) rootView, ccLayout, divider,
          paymentProfileCardImage, paymentProfileSelectedIcon);
    }
    // id still holds the failed lookup's ID, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
