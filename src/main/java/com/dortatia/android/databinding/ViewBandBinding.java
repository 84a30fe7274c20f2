/*
 * Binds the view_band layout, exposing its FrameLayout root and the required child with id band.
 * The one-argument inflate produces a detached view. The three-argument form can also add that
 * view to a parent before bind checks for the child.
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

public final class ViewBandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View band;

  private ViewBandBinding(@NonNull FrameLayout rootView, @NonNull View band) {
    this.rootView = rootView;
    this.band = band;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take the parent's layout params without being
    // attached. The returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.view_band, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBandBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      View band = ViewBindings.findChildViewById(rootView, R.id.band);
      if (band == null) {
        id = R.id.band;
        break missingId;
      }

      // This line is reached only when band was found. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new ViewBandBinding((FrameLayout) rootView, band);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
