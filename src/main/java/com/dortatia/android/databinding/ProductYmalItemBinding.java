/*
 * Binds the product_ymal_item layout, which is a single RectangleZuImageView. The same view is
 * returned by getRoot and stored as ymalImage.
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

public final class ProductYmalItemBinding implements ViewBinding {
  @NonNull
  private final RectangleZuImageView rootView;

  @NonNull
  public final RectangleZuImageView ymalImage;

  private ProductYmalItemBinding(@NonNull RectangleZuImageView rootView,
      @NonNull RectangleZuImageView ymalImage) {
    this.rootView = rootView;
    this.ymalImage = ymalImage;
  }

  @Override
  @NonNull
  public RectangleZuImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductYmalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductYmalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the image view itself is returned for bind. Parent only
    // provides layout params and is required when attachToParent is true.
    View root = inflater.inflate(R.layout.product_ymal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductYmalItemBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly, because a cast alone would let null reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    RectangleZuImageView ymalImage = (RectangleZuImageView) rootView;

    return new ProductYmalItemBinding((RectangleZuImageView) rootView, ymalImage);
  }
}
