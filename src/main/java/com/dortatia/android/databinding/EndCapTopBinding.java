/*
 * Gives typed access to the children of the end_cap_top layout, whose root is an EndCapView: a
 * nested band binding plus a gray view and a white view. Inflation goes through bind, which checks
 * band_container, gray_view and white_view in that order. Only when all three are found does it
 * return a holder; otherwise it raises a NullPointerException naming the missing resource.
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

public final class EndCapTopBinding implements ViewBinding {
  @NonNull
  private final EndCapView rootView;

  @NonNull
  public final SectionBandBinding bandContainer;

  @NonNull
  public final View grayView;

  @NonNull
  public final View whiteView;

  /**
   * Only bind calls this, after every required lookup has succeeded.
   */
  private EndCapTopBinding(@NonNull EndCapView rootView, @NonNull SectionBandBinding bandContainer,
      @NonNull View grayView, @NonNull View whiteView) {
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
  public static EndCapTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndCapTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params, and attaching by
    // hand lets the same path serve both flag values. A true flag with a null parent cannot work.
    View root = inflater.inflate(R.layout.end_cap_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndCapTopBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.band_container;
      View bandContainer = ViewBindings.findChildViewById(rootView, id);
      if (bandContainer == null) {
        break missingId;
      }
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

      // The root must itself be an EndCapView. Any other root fails here with a ClassCastException
      // rather than the missing-view error.
      return new EndCapTopBinding((EndCapView) rootView, binding_bandContainer, grayView,
          whiteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
