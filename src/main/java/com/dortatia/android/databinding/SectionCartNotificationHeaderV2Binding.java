/*
 * Ties the section_cart_notification_header_v2 layout to a binding object holding its root, image
 * and HTML title span. inflate creates the tree from the layout and forwards it to bind, which
 * resolves both child ids once and stores the results in final fields. A missing child ends in an
 * exception instead of a partly filled binding.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CartNotificationHeaderV2View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCartNotificationHeaderV2Binding implements ViewBinding {
  @NonNull
  private final CartNotificationHeaderV2View rootView;

  @NonNull
  public final AppCompatImageView cartNotificationHeaderV2Image;

  @NonNull
  public final HtmlTextView cartNotificationHeaderV2TitleSpan;

  private SectionCartNotificationHeaderV2Binding(@NonNull CartNotificationHeaderV2View rootView,
      @NonNull AppCompatImageView cartNotificationHeaderV2Image,
      @NonNull HtmlTextView cartNotificationHeaderV2TitleSpan) {
    this.rootView = rootView;
    this.cartNotificationHeaderV2Image = cartNotificationHeaderV2Image;
    this.cartNotificationHeaderV2TitleSpan = cartNotificationHeaderV2TitleSpan;
  }

  @Override
  @NonNull
  public CartNotificationHeaderV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartNotificationHeaderV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach here, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartNotificationHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps its layout params on the root without attaching it; the
    // explicit addView below then attaches, which would throw on a null parent.
    View root = inflater.inflate(R.layout.section_cart_notification_header_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartNotificationHeaderV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id, which the error path turns into a resource name for the message.
    missingId: {
      id = R.id.cart_notification_header_v2_image;
      AppCompatImageView cartNotificationHeaderV2Image = ViewBindings.findChildViewById(rootView, id);
      if (cartNotificationHeaderV2Image == null) {
        break missingId;
      }

      id = R.id.cart_notification_header_v2_title_span;
      HtmlTextView cartNotificationHeaderV2TitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (cartNotificationHeaderV2TitleSpan == null) {
        break missingId;
      }

      return new SectionCartNotificationHeaderV2Binding((CartNotificationHeaderV2View) rootView,
          cartNotificationHeaderV2Image, cartNotificationHeaderV2TitleSpan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
