/*
 * Binds section_hero_v2, a LinearLayout root holding an aspect-ratio image and an HTML label, to
 * typed fields. inflate builds the tree and passes it to bind. bind checks for the image first and
 * then the label, and throws a NullPointerException naming the first one it cannot find.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuFixedAspectRatioImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionHeroV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root: bind fills it by casting rather than by looking up an id.
   */
  @NonNull
  public final LinearLayout sectionHeroTileItem;

  @NonNull
  public final ZuFixedAspectRatioImageView sectionImage;

  @NonNull
  public final HtmlTextView sectionLabel;

  private SectionHeroV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sectionHeroTileItem,
      @NonNull ZuFixedAspectRatioImageView sectionImage, @NonNull HtmlTextView sectionLabel) {
    this.rootView = rootView;
    this.sectionHeroTileItem = sectionHeroTileItem;
    this.sectionImage = sectionImage;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeroV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeroV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, only when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.section_hero_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeroV2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when both children exist.
      LinearLayout sectionHeroTileItem = (LinearLayout) rootView;

      id = R.id.section_image;
      ZuFixedAspectRatioImageView sectionImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionImage == null) {
        break missingId;
      }

      id = R.id.section_label;
      HtmlTextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      // The root is passed twice, as both rootView and sectionHeroTileItem, so the two stay the
      // same object.
      return new SectionHeroV2Binding((LinearLayout) rootView, sectionHeroTileItem, sectionImage,
          sectionLabel);
    }
    // This line is reached only through a break, so id is whichever of section_image or
    // section_label was assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
