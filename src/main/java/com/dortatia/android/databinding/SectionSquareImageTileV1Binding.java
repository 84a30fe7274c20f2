/*
 * Gives typed access to the section_square_image_tile_v1 layout, a SquareImageTileV1View root
 * holding a square image and a title. inflate creates the views and calls bind. bind treats the
 * root as the container, finds the image and title by ID, and returns them in one immutable
 * binding. It throws a NullPointerException naming the first ID that has no view.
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
import com.dortatia.android.sections.view.SquareImageTileV1View;
import com.dortatia.android.view.SquareZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionSquareImageTileV1Binding implements ViewBinding {
  @NonNull
  private final SquareImageTileV1View rootView;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final SquareImageTileV1View squareImageTileContainer;

  @NonNull
  public final SquareZuImageView squareTileImageView;

  @NonNull
  public final HtmlTextView squareTileTitleView;

  private SectionSquareImageTileV1Binding(@NonNull SquareImageTileV1View rootView,
      @NonNull SquareImageTileV1View squareImageTileContainer,
      @NonNull SquareZuImageView squareTileImageView, @NonNull HtmlTextView squareTileTitleView) {
    this.rootView = rootView;
    this.squareImageTileContainer = squareImageTileContainer;
    this.squareTileImageView = squareTileImageView;
    this.squareTileTitleView = squareTileTitleView;
  }

  @Override
  @NonNull
  public SquareImageTileV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSquareImageTileV1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSquareImageTileV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_square_image_tile_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSquareImageTileV1Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast comes first, so a root of another type throws ClassCastException before any
      // lookup.
      SquareImageTileV1View squareImageTileContainer = (SquareImageTileV1View) rootView;

      id = R.id.squareTileImageView;
      SquareZuImageView squareTileImageView = ViewBindings.findChildViewById(rootView, id);
      if (squareTileImageView == null) {
        break missingId;
      }

      id = R.id.squareTileTitleView;
      HtmlTextView squareTileTitleView = ViewBindings.findChildViewById(rootView, id);
      if (squareTileTitleView == null) {
        break missingId;
      }

      // With both children found, the root and the container field receive the same cast object.
      return new SectionSquareImageTileV1Binding((SquareImageTileV1View) rootView,
          squareImageTileContainer, squareTileImageView, squareTileTitleView);
    }
    // The id still holds the lookup that returned null, converted here to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
