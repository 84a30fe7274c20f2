/*
 * Binds the view_redeem_gift_card layout, whose views are inflated straight into a parent the
 * caller supplies, so that parent becomes the binding's root. bind looks up five required children
 * in a fixed order: the code input, gift card image, redeem button, text input layout and text
 * span. It stops at the first one that is missing and reports its resource name in a
 * NullPointerException.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ViewRedeemGiftCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final ImageView giftCardImage;

  @NonNull
  public final HtmlTextView redeemButton;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final HtmlTextView textSpan;

  private ViewRedeemGiftCardBinding(@NonNull View rootView, @NonNull TextInputEditText code,
      @NonNull ImageView giftCardImage, @NonNull HtmlTextView redeemButton,
      @NonNull TextInputLayout textInputLayout, @NonNull HtmlTextView textSpan) {
    this.rootView = rootView;
    this.code = code;
    this.giftCardImage = giftCardImage;
    this.redeemButton = redeemButton;
    this.textInputLayout = textInputLayout;
    this.textSpan = textSpan;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedeemGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check turns a null parent into a NullPointerException with the message parent before
    // inflation starts, even though the parameter is annotated NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent given, this inflate overload attaches the layout's views to parent. bind
    // therefore searches from parent, and getRoot later returns parent rather than a separately
    // inflated view.
    inflater.inflate(R.layout.view_redeem_gift_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRedeemGiftCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order code, gift_card_image, redeem_button, text_input_layout, text_span.
    // If both redeem_button and text_span are absent, only redeem_button is reported, because the
    // block is left at the first miss.
    missingId: {
      TextInputEditText code = ViewBindings.findChildViewById(rootView, R.id.code);
      if (code == null) {
        id = R.id.code;
        break missingId;
      }

      ImageView giftCardImage = ViewBindings.findChildViewById(rootView, R.id.gift_card_image);
      if (giftCardImage == null) {
        id = R.id.gift_card_image;
        break missingId;
      }

      HtmlTextView redeemButton = ViewBindings.findChildViewById(rootView, R.id.redeem_button);
      if (redeemButton == null) {
        id = R.id.redeem_button;
        break missingId;
      }

      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, R.id.text_input_layout);
      if (textInputLayout == null) {
        id = R.id.text_input_layout;
        break missingId;
      }

      HtmlTextView textSpan = ViewBindings.findChildViewById(rootView, R.id.text_span);
      if (textSpan == null) {
        id = R.id.text_span;
        break missingId;
      }

      // rootView is kept as a plain View, so no cast is made here; that can only hold because the
      // root is never narrowed to a layout type.
      return new ViewRedeemGiftCardBinding(rootView, code, giftCardImage, redeemButton,
          textInputLayout, textSpan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
