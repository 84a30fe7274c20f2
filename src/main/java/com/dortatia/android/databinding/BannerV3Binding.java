/*
 * Inflates or wraps the banner_v3 layout and exposes its BannerV3View root, a background ImageView
 * and two HtmlTextView fields. Both inflate overloads end in bind. bind looks up each required
 * child by id and either builds the binding or throws, naming the first id it could not find. The
 * constructor is private, so every instance comes from bind with all fields set.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.BannerV3View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class BannerV3Binding implements ViewBinding {
  @NonNull
  private final BannerV3View rootView;

  @NonNull
  public final ImageView backgroundImageView;

  /**
   * Same object as rootView: bind casts the root itself to fill this field and does not search for
   * it.
   */
  @NonNull
  public final BannerV3View bannerV3ContainerView;

  @NonNull
  public final HtmlTextView subtitleTextView;

  @NonNull
  public final HtmlTextView titleTextView;

  private BannerV3Binding(@NonNull BannerV3View rootView, @NonNull ImageView backgroundImageView,
      @NonNull BannerV3View bannerV3ContainerView, @NonNull HtmlTextView subtitleTextView,
      @NonNull HtmlTextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.bannerV3ContainerView = bannerV3ContainerView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public BannerV3View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately below; when attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.banner_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerV3Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      // No lookup is needed because the root serves as the container, and child lookups only
      // search below the root; a root that is not a BannerV3View fails here with
      // ClassCastException.
      BannerV3View bannerV3ContainerView = (BannerV3View) rootView;

      id = R.id.subtitleTextView;
      HtmlTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      HtmlTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new BannerV3Binding((BannerV3View) rootView, backgroundImageView,
          bannerV3ContainerView, subtitleTextView, titleTextView);
    }
    // Reached only through a break, so id names the first required view that was absent, e.g.
    // R.id.titleTextView when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
