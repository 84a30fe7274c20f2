package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

/**
 * A view binding for the review_thumbnail_image_item_view.xml layout file.
 *
 * <p>It contains all of the views in that layout file and bindings to call
 * on the root {@link View} object.
 *
 * <p>To get an instance of the binding, use one of the inflate(...) methods. The returned
 * binding will contain your whole layout hierarchy.
 */
public final class ReviewThumbnailImageItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView reviewThumbnailImage;

  @NonNull
  public final ImageView reviewThumbnailVideoBarGradient;

  @NonNull
  public final ImageView reviewThumbnailVideoBarPlayButton;

  private ReviewThumbnailImageItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView reviewThumbnailImage,
      @NonNull ImageView reviewThumbnailVideoBarGradient,
      @NonNull ImageView reviewThumbnailVideoBarPlayButton) {
    this.rootView = rootView;
    this.reviewThumbnailImage = reviewThumbnailImage;
    this.reviewThumbnailVideoBarGradient = reviewThumbnailVideoBarGradient;
    this.reviewThumbnailVideoBarPlayButton = reviewThumbnailVideoBarPlayButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this view binding. The given {@code inflater} is used to instantiate
   * {@link #getRoot() the root view}.
   *
   * <p>This does not add the inflated view to a parent or call
   * {@link ViewGroup#addView(View)}. The caller is responsible for attaching the inflated view
   * to the view hierarchy.
   */
  @NonNull
  public static ReviewThumbnailImageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this view binding. The given {@code inflater} is used to instantiate
   * {@link #getRoot() the root view}.
   *
   * <p>If {@code attachToParent == true} and {@code parent != null}, the inflated view will be
   * added to the {@code parent} by calling {@link ViewGroup#addView(View)}.
   * @see LayoutInflater#inflate(int, ViewGroup, boolean)
   */
  @NonNull
  public static ReviewThumbnailImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without attaching the view. Attaching is done separately below.
    View root = inflater.inflate(R.layout.review_thumbnail_image_item_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view to this binding. This does not inflate a new view.
   */
  @NonNull
  public static ReviewThumbnailImageItemViewBinding bind(@NonNull View rootView) {
    // After a break, id holds the last ID looked up, so the error names the first required view
    // that was not found. Lookups run in the order written.
    int id;
    missingId: {
      id = R.id.reviewThumbnailImage;
      // The result is cast to the declared type when assigned. A view of another type under this
      // ID throws ClassCastException instead of being reported as missing.
      AppCompatImageView reviewThumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewThumbnailImage == null) {
        break missingId;
      }

      id = R.id.reviewThumbnailVideoBarGradient;
      ImageView reviewThumbnailVideoBarGradient = ViewBindings.findChildViewById(rootView, id);
      if (reviewThumbnailVideoBarGradient == null) {
        break missingId;
      }

      id = R.id.reviewThumbnailVideoBarPlayButton;
      ImageView reviewThumbnailVideoBarPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewThumbnailVideoBarPlayButton == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a FrameLayout
      // throws ClassCastException here.
      return new ReviewThumbnailImageItemViewBinding((FrameLayout) rootView, reviewThumbnailImage,
          reviewThumbnailVideoBarGradient, reviewThumbnailVideoBarPlayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child fails the whole bind instead of leaving a field null, which keeps every
    // @NonNull field filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
