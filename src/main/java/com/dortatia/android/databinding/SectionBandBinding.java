/*
 * Binds the band layout, whose root is a CartGroupBand holding one child view with ID band. bind
 * looks up that child, casts the root and builds the holder. A missing band view ends in a
 * NullPointerException naming the ID.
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
import com.dortatia.android.sections.view.CartGroupBand;

public final class SectionBandBinding implements ViewBinding {
  @NonNull
  private final CartGroupBand rootView;

  /**
   * Typed as plain View, so callers need their own cast for any subtype methods.
   */
  @NonNull
  public final View band;

  @NonNull
  public final CartGroupBand bandContainer;

  private SectionBandBinding(@NonNull CartGroupBand rootView, @NonNull View band,
      @NonNull CartGroupBand bandContainer) {
    this.rootView = rootView;
    this.band = band;
    this.bandContainer = bandContainer;
  }

  @Override
  @NonNull
  public CartGroupBand getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the CartGroupBand root for bind. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.section_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.band;
      View band = ViewBindings.findChildViewById(rootView, id);
      if (band == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing band is reported before a wrong root type could
      // raise ClassCastException. bandContainer and rootView then point to one object.
      CartGroupBand bandContainer = (CartGroupBand) rootView;

      return new SectionBandBinding((CartGroupBand) rootView, band, bandContainer);
    }
    // Example message: "Missing required view with ID: com.dortatia.android:id/band".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
