/*
 * Turns the section_cart_frame_v1 layout into a holder for its background image, banner and
 * content containers, empty-state text, recycler view and proceed button. Both inflate overloads
 * end in bind, which searches for six children in a fixed order and throws naming the first absent
 * one. Only when all six are found is the root cast to CartFrameV1View and the holder built, so
 * every public field is non-null.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CartFrameV1View;
import com.dortatia.android.sections.view.SectionsRecyclerViewImpl;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCartFrameV1Binding implements ViewBinding {
  @NonNull
  private final CartFrameV1View rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final HtmlTextView emptySavedSpan;

  @NonNull
  public final SectionsRecyclerViewImpl mainContent;

  @NonNull
  public final ZuButton proceedButton;

  private SectionCartFrameV1Binding(@NonNull CartFrameV1View rootView,
      @NonNull ImageView backgroundImageView, @NonNull FrameLayout bannerContainer,
      @NonNull LinearLayout contentContainer, @NonNull HtmlTextView emptySavedSpan,
      @NonNull SectionsRecyclerViewImpl mainContent, @NonNull ZuButton proceedButton) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.bannerContainer = bannerContainer;
    this.contentContainer = contentContainer;
    this.emptySavedSpan = emptySavedSpan;
    this.mainContent = mainContent;
    this.proceedButton = proceedButton;
  }

  @Override
  @NonNull
  public CartFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means the view is fully inflated before it
    // joins the parent, and a null parent is accepted only when attachToParent is false.
    View root = inflater.inflate(R.layout.section_cart_frame_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartFrameV1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is background image, banner, content container, empty text, main content, proceed
    // button; with banner and button both absent, the message names banner_container.
    missingId: {
      id = R.id.background_image_view;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.empty_saved_span;
      HtmlTextView emptySavedSpan = ViewBindings.findChildViewById(rootView, id);
      if (emptySavedSpan == null) {
        break missingId;
      }

      id = R.id.main_content;
      // The cast to SectionsRecyclerViewImpl happens at this assignment; a plain view carrying
      // main_content would throw ClassCastException here rather than reach the missing-id path.
      SectionsRecyclerViewImpl mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.proceed_button;
      ZuButton proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a CartFrameV1View fails only after all six
      // lookups succeed.
      return new SectionCartFrameV1Binding((CartFrameV1View) rootView, backgroundImageView,
          bannerContainer, contentContainer, emptySavedSpan, mainContent, proceedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
