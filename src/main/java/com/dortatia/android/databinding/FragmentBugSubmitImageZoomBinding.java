/*
 * Wraps a layout made of one ImageView, exposing it as the binding's root with no child lookups.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class FragmentBugSubmitImageZoomBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private FragmentBugSubmitImageZoomBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBugSubmitImageZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the view is added to it with addView.
   */
  @NonNull
  public static FragmentBugSubmitImageZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bug_submit_image_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only checks rootView for null, throwing NullPointerException with the message rootView, then
   * casts it; a root that is not an ImageView throws ClassCastException.
   */
  @NonNull
  public static FragmentBugSubmitImageZoomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentBugSubmitImageZoomBinding((ImageView) rootView);
  }
}
