/*
 * Wraps a layout whose root view is itself the player view, so bind needs no child lookups, and
 * getRoot and playerView return the same object. inflate always creates a new view and attaches it
 * only on request.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dortatia.android.R;

public final class MediaViewInnerPlayerviewBinding implements ViewBinding {
  @NonNull
  private final PlayerView rootView;

  @NonNull
  public final PlayerView playerView;

  private MediaViewInnerPlayerviewBinding(@NonNull PlayerView rootView,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaViewInnerPlayerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaViewInnerPlayerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the parent supply layout parameters without adding
    // the view. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.media_view__inner_playerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaViewInnerPlayerviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    PlayerView playerView = (PlayerView) rootView;

    return new MediaViewInnerPlayerviewBinding((PlayerView) rootView, playerView);
  }
}
