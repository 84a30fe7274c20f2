/*
 * Wraps the product_gallery_item layout, whose root is a ConstraintLayout, and exposes only that
 * root, with no child lookups. Both inflate overloads go through bind, which checks for null and
 * casts.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class ProductGalleryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ProductGalleryItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root itself is returned. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.product_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGalleryItemBinding bind(@NonNull View rootView) {
    // The check stays despite @NonNull, because the annotation is not enforced at run time. A root
    // that is not a ConstraintLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProductGalleryItemBinding((ConstraintLayout) rootView);
  }
}
