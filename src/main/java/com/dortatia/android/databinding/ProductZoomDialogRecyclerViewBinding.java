/*
 * Binds the product zoom dialog layout, whose root is an ImageGalleryRecyclerView containing a
 * LinePageIndicator and an ImageGalleryMediaDialogRecyclerView. bind treats the root itself as
 * imageGalleryDialogRecyclerView, then finds the indicator and the media pager among its
 * descendants. The binding is built only when both are present; otherwise bind throws with the
 * resource name of the first one missing.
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
import com.dortatia.android.view.ImageGalleryMediaDialogRecyclerView;
import com.dortatia.android.view.ImageGalleryRecyclerView;
import com.dortatia.android.view.LinePageIndicator;

public final class ProductZoomDialogRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ImageGalleryRecyclerView rootView;

  @NonNull
  public final ImageGalleryRecyclerView imageGalleryDialogRecyclerView;

  @NonNull
  public final LinePageIndicator productImageIndicator;

  @NonNull
  public final ImageGalleryMediaDialogRecyclerView productMediaPager;

  private ProductZoomDialogRecyclerViewBinding(@NonNull ImageGalleryRecyclerView rootView,
      @NonNull ImageGalleryRecyclerView imageGalleryDialogRecyclerView,
      @NonNull LinePageIndicator productImageIndicator,
      @NonNull ImageGalleryMediaDialogRecyclerView productMediaPager) {
    this.rootView = rootView;
    this.imageGalleryDialogRecyclerView = imageGalleryDialogRecyclerView;
    this.productImageIndicator = productImageIndicator;
    this.productMediaPager = productMediaPager;
  }

  @Override
  @NonNull
  public ImageGalleryRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductZoomDialogRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductZoomDialogRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind receives the gallery root itself. Parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.product_zoom_dialog_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductZoomDialogRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs first, so a root of the wrong type throws ClassCastException before any
      // child is searched.
      ImageGalleryRecyclerView imageGalleryDialogRecyclerView = (ImageGalleryRecyclerView) rootView;

      // id tracks the current lookup. If the indicator exists but the media pager does not, id is
      // R.id.product_media_pager when the block is left, and getResourceName below turns it into
      // the reported name.
      id = R.id.product_image_indicator;
      LinePageIndicator productImageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productImageIndicator == null) {
        break missingId;
      }

      id = R.id.product_media_pager;
      ImageGalleryMediaDialogRecyclerView productMediaPager =
          ViewBindings.findChildViewById(rootView, id);
      if (productMediaPager == null) {
        break missingId;
      }

      return new ProductZoomDialogRecyclerViewBinding((ImageGalleryRecyclerView) rootView,
          imageGalleryDialogRecyclerView, productImageIndicator, productMediaPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
