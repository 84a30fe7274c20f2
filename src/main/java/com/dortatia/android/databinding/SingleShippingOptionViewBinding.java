/*
 * Inflates or wraps one shipping option view: a ConstraintLayout root with a description text, a
 * heading text and an image. bind looks up the three children in that order and builds the binding
 * only when all are found; otherwise it throws, naming the first absent id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SingleShippingOptionViewBinding implements ViewBinding {
  /**
   * No public field names the root, so it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HtmlTextView shippingOptionDescriptionTxt;

  @NonNull
  public final HtmlTextView shippingOptionHeadingTxt;

  @NonNull
  public final ImageView shippingOptionImage;

  private SingleShippingOptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HtmlTextView shippingOptionDescriptionTxt,
      @NonNull HtmlTextView shippingOptionHeadingTxt, @NonNull ImageView shippingOptionImage) {
    this.rootView = rootView;
    this.shippingOptionDescriptionTxt = shippingOptionDescriptionTxt;
    this.shippingOptionHeadingTxt = shippingOptionHeadingTxt;
    this.shippingOptionImage = shippingOptionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleShippingOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleShippingOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. addView attaches when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.single_shipping_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleShippingOptionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The description text is checked before the heading, so if only the heading and image exist
    // the message names shipping_option_description_txt.
    missingId: {
      id = R.id.shipping_option_description_txt;
      HtmlTextView shippingOptionDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.shipping_option_heading_txt;
      HtmlTextView shippingOptionHeadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionHeadingTxt == null) {
        break missingId;
      }

      id = R.id.shipping_option_image;
      ImageView shippingOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionImage == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new SingleShippingOptionViewBinding((ConstraintLayout) rootView,
          shippingOptionDescriptionTxt, shippingOptionHeadingTxt, shippingOptionImage);
    }
    // Reached only through a break. id holds the failing lookup, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
