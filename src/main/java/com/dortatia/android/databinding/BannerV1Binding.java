/*
 * Adds the banner_v1 layout into a parent supplied by the caller and binds its left image, its
 * section container and its HtmlTextView. Unlike the other bindings here, the root it holds is
 * that parent view itself. inflate attaches the layout's views to parent and then binds parent, so
 * getRoot returns the caller's container.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class BannerV1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bannerLeftImage;

  @NonNull
  public final LinearLayout bannerSection;

  @NonNull
  public final HtmlTextView htmlText;

  /**
   * rootView is a plain View because it is whatever container was passed in, with no cast applied.
   */
  private BannerV1Binding(@NonNull View rootView, @NonNull ImageView bannerLeftImage,
      @NonNull LinearLayout bannerSection, @NonNull HtmlTextView htmlText) {
    this.rootView = rootView;
    this.bannerLeftImage = bannerLeftImage;
    this.bannerSection = bannerSection;
    this.htmlText = htmlText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerV1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check turns a null parent into a NullPointerException before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the views land inside parent, and parent is
    // what gets bound next.
    inflater.inflate(R.layout.banner_v1, parent);
    return bind(parent);
  }

  @NonNull
  public static BannerV1Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.banner_left_image;
      ImageView bannerLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerLeftImage == null) {
        break missingId;
      }

      id = R.id.banner_section;
      LinearLayout bannerSection = ViewBindings.findChildViewById(rootView, id);
      if (bannerSection == null) {
        break missingId;
      }

      id = R.id.html_text;
      HtmlTextView htmlText = ViewBindings.findChildViewById(rootView, id);
      if (htmlText == null) {
        break missingId;
      }

      // No cast is needed, since rootView is stored as given. Any View type is accepted as long as
      // the three ids resolve under it.
      return new BannerV1Binding(rootView, bannerLeftImage, bannerSection, htmlText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
