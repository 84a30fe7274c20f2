/*
 * Binds the product image zoom layout, a FrameLayout root holding a LinePageIndicator and a
 * HackyViewPager, to typed fields. inflate creates the tree and passes its root to bind. bind
 * looks up the indicator first, then the pager, and builds the binding only when both exist. A
 * missing view stops bind with a NullPointerException naming its id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.HackyViewPager;
import com.dortatia.android.view.LinePageIndicator;

public final class ProductDetailsImageZoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinePageIndicator productImageZoomIndicator;

  @NonNull
  public final HackyViewPager productImageZoomPager;

  /**
   * Reached only from bind, so both child fields are non-null on any instance.
   */
  private ProductDetailsImageZoomBinding(@NonNull FrameLayout rootView,
      @NonNull LinePageIndicator productImageZoomIndicator,
      @NonNull HackyViewPager productImageZoomPager) {
    this.rootView = rootView;
    this.productImageZoomIndicator = productImageZoomIndicator;
    this.productImageZoomPager = productImageZoomPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsImageZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsImageZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. Setting attachToParent to true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.product_details_image_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsImageZoomBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If the indicator is missing, id stays at R.id.product_image_zoom_indicator and the pager is
    // never looked up. If only the pager is missing, id is R.id.product_image_zoom_pager.
    missingId: {
      id = R.id.product_image_zoom_indicator;
      LinePageIndicator productImageZoomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productImageZoomIndicator == null) {
        break missingId;
      }

      id = R.id.product_image_zoom_pager;
      HackyViewPager productImageZoomPager = ViewBindings.findChildViewById(rootView, id);
      if (productImageZoomPager == null) {
        break missingId;
      }

      return new ProductDetailsImageZoomBinding((FrameLayout) rootView, productImageZoomIndicator,
          productImageZoomPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
