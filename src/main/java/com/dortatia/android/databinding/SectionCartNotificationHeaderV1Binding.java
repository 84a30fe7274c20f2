/*
 * Wraps the section_cart_notification_header_v1 layout so callers get its image and HTML title as
 * typed fields instead of repeated id lookups. Either inflate path builds the tree and hands it to
 * bind, and bind can also take a tree the caller already holds. bind checks both children before
 * building anything, so any returned binding has every field set, and the references it captures
 * never change afterwards.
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
import com.dortatia.android.sections.view.CartNotificationHeaderV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCartNotificationHeaderV1Binding implements ViewBinding {
  @NonNull
  private final CartNotificationHeaderV1View rootView;

  @NonNull
  public final AppCompatImageView cartNotificationHeaderV1Image;

  @NonNull
  public final HtmlTextView cartNotificationHeaderV1TitleSpan;

  private SectionCartNotificationHeaderV1Binding(@NonNull CartNotificationHeaderV1View rootView,
      @NonNull AppCompatImageView cartNotificationHeaderV1Image,
      @NonNull HtmlTextView cartNotificationHeaderV1TitleSpan) {
    this.rootView = rootView;
    this.cartNotificationHeaderV1Image = cartNotificationHeaderV1Image;
    this.cartNotificationHeaderV1TitleSpan = cartNotificationHeaderV1TitleSpan;
  }

  @Override
  @NonNull
  public CartNotificationHeaderV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartNotificationHeaderV1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartNotificationHeaderV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout params here;
    // attaching happens below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.section_cart_notification_header_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartNotificationHeaderV1Binding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the shared error path below, and id still holds the id just
    // tried; when the image is absent, the message names the image and the title is never
    // searched.
    missingId: {
      id = R.id.cart_notification_header_v1_image;
      AppCompatImageView cartNotificationHeaderV1Image = ViewBindings.findChildViewById(rootView, id);
      if (cartNotificationHeaderV1Image == null) {
        break missingId;
      }

      id = R.id.cart_notification_header_v1_title_span;
      HtmlTextView cartNotificationHeaderV1TitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (cartNotificationHeaderV1TitleSpan == null) {
        break missingId;
      }

      // The cast is reached only after both children are found, and it throws ClassCastException
      // if the root is another view type.
      return new SectionCartNotificationHeaderV1Binding((CartNotificationHeaderV1View) rootView,
          cartNotificationHeaderV1Image, cartNotificationHeaderV1TitleSpan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
