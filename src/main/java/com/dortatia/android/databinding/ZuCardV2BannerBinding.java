/*
 * Binds the zu_card_v2_banner layout, whose root is a BannerV2View, and exposes a RelativeLayout
 * container, an HtmlTextView and an ImageView found by id. The root is exposed twice: through
 * getRoot and through the public field zuCardV2BannerView, which refer to the same object. bind
 * checks the three children in order and then casts the root.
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
import com.dortatia.android.sections.view.BannerV2View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ZuCardV2BannerBinding implements ViewBinding {
  @NonNull
  private final BannerV2View rootView;

  @NonNull
  public final RelativeLayout bannerV2Container;

  @NonNull
  public final HtmlTextView bannerV2HtmlText;

  @NonNull
  public final ImageView bannerV2ImageView;

  @NonNull
  public final BannerV2View zuCardV2BannerView;

  private ZuCardV2BannerBinding(@NonNull BannerV2View rootView,
      @NonNull RelativeLayout bannerV2Container, @NonNull HtmlTextView bannerV2HtmlText,
      @NonNull ImageView bannerV2ImageView, @NonNull BannerV2View zuCardV2BannerView) {
    this.rootView = rootView;
    this.bannerV2Container = bannerV2Container;
    this.bannerV2HtmlText = bannerV2HtmlText;
    this.bannerV2ImageView = bannerV2ImageView;
    this.zuCardV2BannerView = zuCardV2BannerView;
  }

  @Override
  @NonNull
  public BannerV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZuCardV2BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZuCardV2BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached, with the parent used only for layout params, and the optional attach
    // happens afterwards. This way bind receives the BannerV2View root and not the parent.
    View root = inflater.inflate(R.layout.zu_card_v2_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZuCardV2BannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Children are checked in the order container, HTML text, image. The first null one ends the
      // block with its id, so the later ones are not looked up at all.
      RelativeLayout bannerV2Container = ViewBindings.findChildViewById(rootView, R.id.banner_v2_container);
      if (bannerV2Container == null) {
        id = R.id.banner_v2_container;
        break missingId;
      }

      HtmlTextView bannerV2HtmlText = ViewBindings.findChildViewById(rootView, R.id.banner_v2_html_text);
      if (bannerV2HtmlText == null) {
        id = R.id.banner_v2_html_text;
        break missingId;
      }

      ImageView bannerV2ImageView = ViewBindings.findChildViewById(rootView, R.id.banner_v2_image_view);
      if (bannerV2ImageView == null) {
        id = R.id.banner_v2_image_view;
        break missingId;
      }

      // This field needs no lookup because it is the root itself, so it can never be reported as
      // missing. The cast throws ClassCastException if the root is not a BannerV2View.
      BannerV2View zuCardV2BannerView = (BannerV2View) rootView;

      // The same root object is passed twice, once as the private root and once as
      // zuCardV2BannerView.
      return new ZuCardV2BannerBinding((BannerV2View) rootView, bannerV2Container, bannerV2HtmlText,
          bannerV2ImageView, zuCardV2BannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
