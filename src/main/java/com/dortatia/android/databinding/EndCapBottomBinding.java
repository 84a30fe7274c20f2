/*
 * Holds direct references to the views of the end_cap_bottom layout, whose root is an EndCapView,
 * so callers reach the band, gray and white views without searching. Both inflate overloads build
 * the views and pass the root to bind, which also serves views that already exist. bind finds each
 * child by ID in a fixed order and binds the band container's own children through
 * SectionBandBinding. If any child is absent, it throws a NullPointerException instead of
 * returning a holder.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.EndCapView;

public final class EndCapBottomBinding implements ViewBinding {
  @NonNull
  private final EndCapView rootView;

  @NonNull
  public final SectionBandBinding bandContainer;

  @NonNull
  public final View grayView;

  @NonNull
  public final View whiteView;

  /**
   * Private, so every instance comes from bind, which has already checked that all three children
   * exist.
   */
  private EndCapBottomBinding(@NonNull EndCapView rootView,
      @NonNull SectionBandBinding bandContainer, @NonNull View grayView, @NonNull View whiteView) {
    this.rootView = rootView;
    this.bandContainer = bandContainer;
    this.grayView = grayView;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public EndCapView getRoot() {
    return rootView;
  }

  @NonNull
  public static EndCapBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndCapBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params that suit it, while attaching is left to the
    // next step. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.end_cap_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndCapBottomBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    // id always holds the ID looked up last, so the message names the first missing view in this
    // order, such as "com.dortatia.android:id/gray_view".
    missingId: {
      id = R.id.band_container;
      View bandContainer = ViewBindings.findChildViewById(rootView, id);
      if (bandContainer == null) {
        break missingId;
      }
      // If SectionBandBinding.bind throws, gray_view and white_view are never looked up.
      SectionBandBinding binding_bandContainer = SectionBandBinding.bind(bandContainer);

      id = R.id.gray_view;
      View grayView = ViewBindings.findChildViewById(rootView, id);
      if (grayView == null) {
        break missingId;
      }

      id = R.id.white_view;
      View whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      return new EndCapBottomBinding((EndCapView) rootView, binding_bandContainer, grayView,
          whiteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
