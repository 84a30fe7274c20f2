/*
 * Binds the section_filler_tile_v1_full_width layout, a FillerTileView root with a single
 * ZuImageView child. inflate builds the tree and hands it to bind. bind requires main_image to be
 * present and reports its resource name if not. singleEventTakeover is the root itself, so getRoot
 * and that field return the same view.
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
import com.dortatia.android.sections.view.FillerTileView;
import com.dortatia.android.view.ZuImageView;

public final class SectionFillerTileV1FullWidthBinding implements ViewBinding {
  @NonNull
  private final FillerTileView rootView;

  @NonNull
  public final ZuImageView mainImage;

  @NonNull
  public final FillerTileView singleEventTakeover;

  private SectionFillerTileV1FullWidthBinding(@NonNull FillerTileView rootView,
      @NonNull ZuImageView mainImage, @NonNull FillerTileView singleEventTakeover) {
    this.rootView = rootView;
    this.mainImage = mainImage;
    this.singleEventTakeover = singleEventTakeover;
  }

  @Override
  @NonNull
  public FillerTileView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFillerTileV1FullWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFillerTileV1FullWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the explicit addView below decides attachment, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_filler_tile_v1_full_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFillerTileV1FullWidthBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.main_image;
      // Returns null when no descendant of the root has main_image, which leads to the
      // NullPointerException after the block.
      ZuImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so it cannot be missing; the cast requires the root to
      // be a FillerTileView.
      FillerTileView singleEventTakeover = (FillerTileView) rootView;

      return new SectionFillerTileV1FullWidthBinding((FillerTileView) rootView, mainImage,
          singleEventTakeover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
