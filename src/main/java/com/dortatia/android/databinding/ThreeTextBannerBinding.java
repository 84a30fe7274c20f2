/*
 * Binds a banner layout with a LinearLayout root and four children found by ID: an HtmlTextView,
 * an inner LinearLayout, an image and a text view. bind finds them in field order and throws on
 * the first absent one. threeTextBanner is found by ID below the root, so it is a separate view
 * from the root.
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ThreeTextBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlTextView htmlText;

  @NonNull
  public final LinearLayout threeTextBanner;

  @NonNull
  public final ImageView threeTextBannerImage;

  @NonNull
  public final AppCompatTextView threeTextBannerText;

  private ThreeTextBannerBinding(@NonNull LinearLayout rootView, @NonNull HtmlTextView htmlText,
      @NonNull LinearLayout threeTextBanner, @NonNull ImageView threeTextBannerImage,
      @NonNull AppCompatTextView threeTextBannerText) {
    this.rootView = rootView;
    this.htmlText = htmlText;
    this.threeTextBanner = threeTextBanner;
    this.threeTextBannerImage = threeTextBannerImage;
    this.threeTextBannerText = threeTextBannerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeTextBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeTextBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from
    // parent; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.three_text_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeTextBannerBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a break out of missingId leaves it on the first view not
    // found.
    int id;
    missingId: {
      id = R.id.html_text;
      HtmlTextView htmlText = ViewBindings.findChildViewById(rootView, id);
      if (htmlText == null) {
        break missingId;
      }

      id = R.id.three_text_banner;
      LinearLayout threeTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (threeTextBanner == null) {
        break missingId;
      }

      id = R.id.three_text_banner_image;
      ImageView threeTextBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (threeTextBannerImage == null) {
        break missingId;
      }

      id = R.id.three_text_banner_text;
      AppCompatTextView threeTextBannerText = ViewBindings.findChildViewById(rootView, id);
      if (threeTextBannerText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root that is not a LinearLayout
      // fails with ClassCastException here.
      return new ThreeTextBannerBinding((LinearLayout) rootView, htmlText, threeTextBanner, threeTextBannerImage, threeTextBannerText);
    }
    // For example, if only the image is absent, id is R.id.three_text_banner_image and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
