/*
 * Binds the section_divider_v1 layout, a FrameLayout root holding a ZuImageView. bind takes the
 * root by cast as the container and looks up the single image child. It then builds the holder, or
 * throws naming section_divider_image if that child is absent.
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
import com.dortatia.android.view.ZuImageView;

public final class SectionDividerV1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, exposed as a public field.
   */
  @NonNull
  public final FrameLayout sectionDividerContainer;

  @NonNull
  public final ZuImageView sectionDividerImage;

  private SectionDividerV1Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout sectionDividerContainer, @NonNull ZuImageView sectionDividerImage) {
    this.rootView = rootView;
    this.sectionDividerContainer = sectionDividerContainer;
    this.sectionDividerImage = sectionDividerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDividerV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDividerV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params. addView attaches when requested and needs a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.section_divider_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDividerV1Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in id.
    FrameLayout sectionDividerContainer = (FrameLayout) rootView;

    // The container is taken by cast above, since findChildViewById only searches beneath the
    // root. A non-FrameLayout root fails with ClassCastException before the image lookup.
    int id;
    missingId: {
      id = R.id.section_divider_image;
      ZuImageView sectionDividerImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionDividerImage == null) {
        break missingId;
      }

      return new SectionDividerV1Binding((FrameLayout) rootView, sectionDividerContainer, sectionDividerImage);
    }
    // With only one lookup, id here is always R.id.section_divider_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
