/*
 * Wraps the app_status_loading_wrap_height layout. Its root FrameLayout holds a loading ImageView
 * and a ProgressBar, with the same fields and ids as the app_status_loading binding. bind casts
 * the root, then resolves loading_image and progress_bar in that order; the first one missing ends
 * in NullPointerException carrying its resource name.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class AppStatusLoadingWrapHeightBinding implements ViewBinding {
  /**
   * The root FrameLayout returned by getRoot; appStatusProgress holds the same reference.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout appStatusProgress;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ProgressBar progressBar;

  private AppStatusLoadingWrapHeightBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout appStatusProgress, @NonNull ImageView loadingImage,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.appStatusProgress = appStatusProgress;
    this.loadingImage = loadingImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppStatusLoadingWrapHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStatusLoadingWrapHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than parent, and bind
    // needs that root to cast to FrameLayout.
    View root = inflater.inflate(R.layout.app_status_loading_wrap_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppStatusLoadingWrapHeightBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout appStatusProgress = (FrameLayout) rootView;

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new AppStatusLoadingWrapHeightBinding((FrameLayout) rootView, appStatusProgress, loadingImage, progressBar);
    }
    // id names the child that stopped the block. For example, it is R.id.loading_image when the
    // ImageView was absent, because the ProgressBar is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
