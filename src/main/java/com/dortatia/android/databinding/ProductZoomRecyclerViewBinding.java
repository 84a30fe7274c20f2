/*
 * Binds the product zoom layout: an ImageGalleryRecyclerView root that contains a SnipeLayout, a
 * LinePageIndicator and an ImageGalleryMediaRecyclerView. The inflate overloads produce the root
 * and pass it to bind. bind casts the root to serve as imageGalleryRecyclerView and looks up the
 * other three in a fixed order, so a binding exists only when all of them are found.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ImageGalleryMediaRecyclerView;
import com.dortatia.android.view.ImageGalleryRecyclerView;
import com.dortatia.android.view.LinePageIndicator;
import com.dortatia.android.view.SnipeLayout;

public final class ProductZoomRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ImageGalleryRecyclerView rootView;

  @NonNull
  public final ImageGalleryRecyclerView imageGalleryRecyclerView;

  @NonNull
  public final SnipeLayout imageSnipe;

  @NonNull
  public final LinePageIndicator productImageIndicator;

  @NonNull
  public final ImageGalleryMediaRecyclerView productMediaPager;

  private ProductZoomRecyclerViewBinding(@NonNull ImageGalleryRecyclerView rootView,
      @NonNull ImageGalleryRecyclerView imageGalleryRecyclerView, @NonNull SnipeLayout imageSnipe,
      @NonNull LinePageIndicator productImageIndicator,
      @NonNull ImageGalleryMediaRecyclerView productMediaPager) {
    this.rootView = rootView;
    this.imageGalleryRecyclerView = imageGalleryRecyclerView;
    this.imageSnipe = imageSnipe;
    this.productImageIndicator = productImageIndicator;
    this.productMediaPager = productMediaPager;
  }

  @Override
  @NonNull
  public ImageGalleryRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductZoomRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductZoomRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the gallery root. Parent, if passed,
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.product_zoom_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductZoomRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order snipe, indicator, media pager, and id is set before each one. The
    // first null breaks here with id still naming it; for example, a layout lacking only the
    // indicator reports R.id.product_image_indicator.
    missingId: {
      ImageGalleryRecyclerView imageGalleryRecyclerView = (ImageGalleryRecyclerView) rootView;

      id = R.id.image_snipe;
      SnipeLayout imageSnipe = ViewBindings.findChildViewById(rootView, id);
      if (imageSnipe == null) {
        break missingId;
      }

      id = R.id.product_image_indicator;
      LinePageIndicator productImageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productImageIndicator == null) {
        break missingId;
      }

      id = R.id.product_media_pager;
      ImageGalleryMediaRecyclerView productMediaPager =
          ViewBindings.findChildViewById(rootView, id);
      if (productMediaPager == null) {
        break missingId;
      }

      return new ProductZoomRecyclerViewBinding((ImageGalleryRecyclerView) rootView,
          imageGalleryRecyclerView, imageSnipe, productImageIndicator, productMediaPager);
    }
    // getResourceName turns the int id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
