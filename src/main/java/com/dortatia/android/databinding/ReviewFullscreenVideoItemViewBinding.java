/*
 * Binds the fullscreen review video item layout: a FrameLayout root with a ProgressBar and a
 * ZuWebView beneath it. bind takes the root itself as appStatusView, then looks up the progress
 * bar and the web view by id, throwing if either is missing.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuWebView;

public final class ReviewFullscreenVideoItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a separate child view: bind assigns the root to it, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout appStatusView;

  @NonNull
  public final ProgressBar reviewProgressbar;

  @NonNull
  public final ZuWebView reviewVideoView;

  private ReviewFullscreenVideoItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout appStatusView, @NonNull ProgressBar reviewProgressbar,
      @NonNull ZuWebView reviewVideoView) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.reviewProgressbar = reviewProgressbar;
    this.reviewVideoView = reviewVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewFullscreenVideoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewFullscreenVideoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the FrameLayout root as the value passed to bind.
    View root = inflater.inflate(R.layout.review_fullscreen_video_item_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewFullscreenVideoItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws a
      // ClassCastException before any id is checked.
      FrameLayout appStatusView = (FrameLayout) rootView;
      // id is set just before each lookup, so a break reports the view that was actually missing.
      id = R.id.reviewProgressbar;
      ProgressBar reviewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (reviewProgressbar == null) {
        break missingId;
      }

      id = R.id.reviewVideoView;
      ZuWebView reviewVideoView = ViewBindings.findChildViewById(rootView, id);
      if (reviewVideoView == null) {
        break missingId;
      }

      // The root is passed twice, once directly and once as appStatusView. Both refer to one
      // FrameLayout.
      return new ReviewFullscreenVideoItemViewBinding((FrameLayout) rootView, appStatusView,
          reviewProgressbar, reviewVideoView);
    }
    // The progress bar is checked first, so when both views are missing this names the progress
    // bar's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
