/*
 * Binds section_image_gallery, a FrameLayout root, to its icons view, images container, optional
 * fixed-aspect-ratio container and snipe layout. bind looks up the children in order. Three of
 * them are required and abort with a NullPointerException naming the first absent id. The
 * fixed-aspect-ratio container is accepted as found, including null. Callers must null-check
 * productImagesFixedAspectRatioContainer, but can use the other fields directly.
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
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.ZuFixedAspectRatioFrameLayout;

public final class SectionImageGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconsView iconsContainer;

  @NonNull
  public final FrameLayout productImagesContainer;

  /**
   * Null when the inflated tree has no view with this id; the binding is still built in that case.
   */
  @Nullable
  public final ZuFixedAspectRatioFrameLayout productImagesFixedAspectRatioContainer;

  @NonNull
  public final SnipeLayout productSnipe;

  private SectionImageGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull IconsView iconsContainer, @NonNull FrameLayout productImagesContainer,
      @Nullable ZuFixedAspectRatioFrameLayout productImagesFixedAspectRatioContainer,
      @NonNull SnipeLayout productSnipe) {
    this.rootView = rootView;
    this.iconsContainer = iconsContainer;
    this.productImagesContainer = productImagesContainer;
    this.productImagesFixedAspectRatioContainer = productImagesFixedAspectRatioContainer;
    this.productSnipe = productSnipe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below, when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.section_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionImageGalleryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.icons_container;
      IconsView iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.product_images_container;
      FrameLayout productImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (productImagesContainer == null) {
        break missingId;
      }

      // No null check follows, so a missing view here does not break out of the block. id is
      // overwritten by the next assignment, so this id can never be the one reported.
      id = R.id.product_images_fixed_aspect_ratio_container;
      ZuFixedAspectRatioFrameLayout productImagesFixedAspectRatioContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.product_snipe;
      SnipeLayout productSnipe = ViewBindings.findChildViewById(rootView, id);
      if (productSnipe == null) {
        break missingId;
      }

      // By this point icons_container, product_images_container and product_snipe are known to be
      // non-null. Only the aspect-ratio container may be null.
      return new SectionImageGalleryBinding((FrameLayout) rootView, iconsContainer,
          productImagesContainer, productImagesFixedAspectRatioContainer, productSnipe);
    }
    // Only icons_container, product_images_container or product_snipe can be named here, whichever
    // was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
