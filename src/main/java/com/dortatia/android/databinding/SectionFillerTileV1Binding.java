/*
 * Binds the section_filler_tile_v1 layout: a FillerTileView root holding a ZuImageView and a
 * ViewStub. inflate builds the tree and delegates to bind, which finds the two children in order.
 * bind aborts with the name of the first missing id. The root is exposed twice, through getRoot
 * and as singleEventTakeover.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.FillerTileView;
import com.dortatia.android.view.ZuImageView;

public final class SectionFillerTileV1Binding implements ViewBinding {
  @NonNull
  private final FillerTileView rootView;

  @NonNull
  public final ZuImageView mainImage;

  /**
   * Points at the stub as found at bind time. Inflating a ViewStub removes it from the hierarchy,
   * so after that this field no longer refers to a view in the tree.
   */
  @NonNull
  public final ViewStub overlayEventStub;

  @NonNull
  public final FillerTileView singleEventTakeover;

  private SectionFillerTileV1Binding(@NonNull FillerTileView rootView,
      @NonNull ZuImageView mainImage, @NonNull ViewStub overlayEventStub,
      @NonNull FillerTileView singleEventTakeover) {
    this.rootView = rootView;
    this.mainImage = mainImage;
    this.overlayEventStub = overlayEventStub;
    this.singleEventTakeover = singleEventTakeover;
  }

  @Override
  @NonNull
  public FillerTileView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFillerTileV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFillerTileV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_filler_tile_v1, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFillerTileV1Binding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.main_image;
      ZuImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.overlay_event_stub;
      ViewStub overlayEventStub = ViewBindings.findChildViewById(rootView, id);
      if (overlayEventStub == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself. This step cannot break out, and
      // singleEventTakeover and getRoot return the same object.
      FillerTileView singleEventTakeover = (FillerTileView) rootView;

      return new SectionFillerTileV1Binding((FillerTileView) rootView, mainImage, overlayEventStub,
          singleEventTakeover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
