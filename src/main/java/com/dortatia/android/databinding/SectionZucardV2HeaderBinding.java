/*
 * Inflates or wraps the card header layout and keeps typed references to its background image, two
 * middle-content linear layouts and the landing page button. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order and builds the binding only when all four are
 * found; otherwise it throws, naming the first absent id. The root must be a ZuCardV2HeaderView
 * and is stored twice, as rootView and as zucardHeaderV2View.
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
import com.dortatia.android.sections.view.ZuCardV2HeaderView;
import com.dortatia.android.view.ZuButton;
import com.dortatia.android.view.ZuImageView;

public final class SectionZucardV2HeaderBinding implements ViewBinding {
  @NonNull
  private final ZuCardV2HeaderView rootView;

  @NonNull
  public final ZuImageView headerBackgroundImage;

  @NonNull
  public final LinearLayout headerMiddleContent;

  @NonNull
  public final LinearLayout zuCardV2HeaderMiddleContentContainer;

  @NonNull
  public final ZuButton zuCardV2LandingPageButton;

  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ZuCardV2HeaderView zucardHeaderV2View;

  private SectionZucardV2HeaderBinding(@NonNull ZuCardV2HeaderView rootView,
      @NonNull ZuImageView headerBackgroundImage, @NonNull LinearLayout headerMiddleContent,
      @NonNull LinearLayout zuCardV2HeaderMiddleContentContainer,
      @NonNull ZuButton zuCardV2LandingPageButton, @NonNull ZuCardV2HeaderView zucardHeaderV2View) {
    this.rootView = rootView;
    this.headerBackgroundImage = headerBackgroundImage;
    this.headerMiddleContent = headerMiddleContent;
    this.zuCardV2HeaderMiddleContentContainer = zuCardV2HeaderMiddleContentContainer;
    this.zuCardV2LandingPageButton = zuCardV2LandingPageButton;
    this.zucardHeaderV2View = zucardHeaderV2View;
  }

  @Override
  @NonNull
  public ZuCardV2HeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionZucardV2HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionZucardV2HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the parent only supplies layout params and addView does
    // the attaching. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.section_zucard_v2_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionZucardV2HeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookups run in this order. If header_background_image is found but header_middle_content
    // is not, id still holds R.id.header_middle_content when the block is left, and that name is
    // the one reported.
    missingId: {
      id = R.id.header_background_image;
      ZuImageView headerBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (headerBackgroundImage == null) {
        break missingId;
      }

      id = R.id.header_middle_content;
      LinearLayout headerMiddleContent = ViewBindings.findChildViewById(rootView, id);
      if (headerMiddleContent == null) {
        break missingId;
      }

      id = R.id.zu_card_v2_header_middle_content_container;
      LinearLayout zuCardV2HeaderMiddleContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (zuCardV2HeaderMiddleContentContainer == null) {
        break missingId;
      }

      id = R.id.zu_card_v2_landing_page_button;
      ZuButton zuCardV2LandingPageButton = ViewBindings.findChildViewById(rootView, id);
      if (zuCardV2LandingPageButton == null) {
        break missingId;
      }

      // A root that is not a ZuCardV2HeaderView throws ClassCastException here, but only after all
      // four children have been found.
      ZuCardV2HeaderView zucardHeaderV2View = (ZuCardV2HeaderView) rootView;

      return new SectionZucardV2HeaderBinding((ZuCardV2HeaderView) rootView, headerBackgroundImage,
          headerMiddleContent, zuCardV2HeaderMiddleContentContainer, zuCardV2LandingPageButton,
          zucardHeaderV2View);
    }
    // Turns the failing id into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
