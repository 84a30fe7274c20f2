/*
 * Binds a layout whose root is a single AppCompatImageView, for one fullscreen review image. No
 * child lookup is needed: bind only checks the given view for null and casts it.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class ReviewFullscreenImageItemViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * The same object as rootView, since the layout's only view is its root.
   */
  @NonNull
  public final AppCompatImageView reviewFullscreenImage;

  private ReviewFullscreenImageItemViewBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView reviewFullscreenImage) {
    this.rootView = rootView;
    this.reviewFullscreenImage = reviewFullscreenImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewFullscreenImageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewFullscreenImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the image view itself; with true it would return the parent.
    View root = inflater.inflate(R.layout.review_fullscreen_image_item_view, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewFullscreenImageItemViewBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView, instead of a failure at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view passed in is not an AppCompatImageView.
    AppCompatImageView reviewFullscreenImage = (AppCompatImageView) rootView;

    return new ReviewFullscreenImageItemViewBinding((AppCompatImageView) rootView,
        reviewFullscreenImage);
  }
}
