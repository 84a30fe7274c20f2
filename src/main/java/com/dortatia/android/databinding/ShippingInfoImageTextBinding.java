/*
 * Inflates or wraps a shipping info row whose LinearLayout root holds an arrow image, an
 * adjustable image, an HTML text view and a call-to-action text view. bind finds the four children
 * by id in that order and builds the binding only when all exist; otherwise it throws, naming the
 * first absent id. The root is exposed twice, as rootView and as shippingInfoSection.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AdjustableImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ShippingInfoImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productShippingInfoArrow;

  @NonNull
  public final AdjustableImageView productShippingInfoImage;

  @NonNull
  public final HtmlTextView productShippingInfoText;

  @NonNull
  public final AppCompatTextView productShippingInfoTextCta;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout shippingInfoSection;

  private ShippingInfoImageTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productShippingInfoArrow,
      @NonNull AdjustableImageView productShippingInfoImage,
      @NonNull HtmlTextView productShippingInfoText,
      @NonNull AppCompatTextView productShippingInfoTextCta,
      @NonNull LinearLayout shippingInfoSection) {
    this.rootView = rootView;
    this.productShippingInfoArrow = productShippingInfoArrow;
    this.productShippingInfoImage = productShippingInfoImage;
    this.productShippingInfoText = productShippingInfoText;
    this.productShippingInfoTextCta = productShippingInfoTextCta;
    this.shippingInfoSection = shippingInfoSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingInfoImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingInfoImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the parent only supplies layout params and addView does
    // the attaching. A true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.shipping_info_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingInfoImageTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup overwrites id before its null test. If the arrow and image are found but
    // product_shipping_info_text is not, the exception names product_shipping_info_text and the
    // call-to-action lookup never runs.
    missingId: {
      id = R.id.product_shipping_info_arrow;
      ImageView productShippingInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (productShippingInfoArrow == null) {
        break missingId;
      }

      id = R.id.product_shipping_info_image;
      AdjustableImageView productShippingInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (productShippingInfoImage == null) {
        break missingId;
      }

      id = R.id.product_shipping_info_text;
      HtmlTextView productShippingInfoText = ViewBindings.findChildViewById(rootView, id);
      if (productShippingInfoText == null) {
        break missingId;
      }

      id = R.id.product_shipping_info_text_cta;
      AppCompatTextView productShippingInfoTextCta = ViewBindings.findChildViewById(rootView, id);
      if (productShippingInfoTextCta == null) {
        break missingId;
      }

      // The cast comes after the child checks, so a missing child is reported before a wrongly
      // typed root would throw ClassCastException.
      LinearLayout shippingInfoSection = (LinearLayout) rootView;

      return new ShippingInfoImageTextBinding((LinearLayout) rootView, productShippingInfoArrow,
          productShippingInfoImage, productShippingInfoText, productShippingInfoTextCta,
          shippingInfoSection);
    }
    // Reached only by a break; resolves the id held at that point into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
