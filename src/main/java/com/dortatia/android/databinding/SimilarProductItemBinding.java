/*
 * Wraps a similar-product item whose whole layout is one RectangleZuImageView. It is exposed as
 * the root and again as similarProductImage, the same object.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.view.RectangleZuImageView;

public final class SimilarProductItemBinding implements ViewBinding {
  @NonNull
  private final RectangleZuImageView rootView;

  @NonNull
  public final RectangleZuImageView similarProductImage;

  private SimilarProductItemBinding(@NonNull RectangleZuImageView rootView,
      @NonNull RectangleZuImageView similarProductImage) {
    this.rootView = rootView;
    this.similarProductImage = similarProductImage;
  }

  @Override
  @NonNull
  public RectangleZuImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimilarProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimilarProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView attaches only when attachToParent is true, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.similar_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimilarProductItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. Because the image is the root, there is no
    // child id to report missing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RectangleZuImageView throws ClassCastException here.
    RectangleZuImageView similarProductImage = (RectangleZuImageView) rootView;

    return new SimilarProductItemBinding((RectangleZuImageView) rootView, similarProductImage);
  }
}
