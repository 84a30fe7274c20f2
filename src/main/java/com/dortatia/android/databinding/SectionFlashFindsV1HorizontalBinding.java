/*
 * Holds typed references to the views of an inflated horizontal flash-finds layout: the
 * FlashFindsView root plus thirteen children. A caller either hands a LayoutInflater to inflate,
 * which builds the tree and passes its root to bind, or calls bind directly on a tree that already
 * exists. bind looks up each child by id in a fixed order. It then either builds the binding with
 * one constructor call or throws, naming the first id it could not find. Every field is final, so
 * a binding never changes once it is made.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.FlashFindsView;
import com.dortatia.android.view.TrapezoidView;
import com.dortatia.android.view.ZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/** Binding class for section_flash_finds_v1_horizontal */
public final class SectionFlashFindsV1HorizontalBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and returned by getRoot with its FlashFindsView
   * type, not as a plain View.
   */
  @NonNull
  private final FlashFindsView rootView;

  @NonNull
  public final TrapezoidView accentTrapezoid;

  @NonNull
  public final ImageView flashFindsClock;

  @NonNull
  public final ImageView flashFindsTextImage;

  /**
   * The guidelines are bound like any other view, so a layout that lacks one of them also fails in
   * bind.
   */
  @NonNull
  public final Guideline iconGuidelineRight;

  @NonNull
  public final Guideline iconGuidelineTop;

  @NonNull
  public final ZuImageView image;

  @NonNull
  public final Guideline imageGuideline;

  @NonNull
  public final TrapezoidView mainTrapezoid;

  @NonNull
  public final Space mainTrapezoidSpacer;

  @NonNull
  public final HtmlTextView name;

  @NonNull
  public final Guideline textGuideline;

  @NonNull
  public final HtmlTextView timeRemaining;

  @NonNull
  public final View tintView;

  /**
   * Private: instances come only from bind, which has already checked every argument for null, so
   * the NonNull fields hold.
   */
  private SectionFlashFindsV1HorizontalBinding(@NonNull FlashFindsView rootView,
      @NonNull TrapezoidView accentTrapezoid, @NonNull ImageView flashFindsClock,
      @NonNull ImageView flashFindsTextImage, @NonNull Guideline iconGuidelineRight,
      @NonNull Guideline iconGuidelineTop, @NonNull ZuImageView image,
      @NonNull Guideline imageGuideline, @NonNull TrapezoidView mainTrapezoid,
      @NonNull Space mainTrapezoidSpacer, @NonNull HtmlTextView name, @NonNull Guideline textGuideline,
      @NonNull HtmlTextView timeRemaining, @NonNull View tintView) {
    this.rootView = rootView;
    this.accentTrapezoid = accentTrapezoid;
    this.flashFindsClock = flashFindsClock;
    this.flashFindsTextImage = flashFindsTextImage;
    this.iconGuidelineRight = iconGuidelineRight;
    this.iconGuidelineTop = iconGuidelineTop;
    this.image = image;
    this.imageGuideline = imageGuideline;
    this.mainTrapezoid = mainTrapezoid;
    this.mainTrapezoidSpacer = mainTrapezoidSpacer;
    this.name = name;
    this.textGuideline = textGuideline;
    this.timeRemaining = timeRemaining;
    this.tintView = tintView;
  }

  @Override
  @NonNull
  public FlashFindsView getRoot() {
    // The covariant return type lets callers use FlashFindsView methods without a cast.
    return rootView;
  }

  @NonNull
  public static SectionFlashFindsV1HorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFlashFindsV1HorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach (false), and the root is added by hand below.
    // Passing parent still lets the inflater create the root's layout params from it. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.section_flash_finds_v1_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout that lacks a required id fails here at creation
    // rather than at first use.
    return bind(root);
  }

  @NonNull
  public static SectionFlashFindsV1HorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id into id before searching, and a break leaves that value in place.
    // Lookups run in this order, so if both image and name were absent, only image would be
    // reported.
    missingId: {
      id = R.id.accent_trapezoid;
      TrapezoidView accentTrapezoid = ViewBindings.findChildViewById(rootView, id);
      if (accentTrapezoid == null) {
        break missingId;
      }

      id = R.id.flash_finds_clock;
      ImageView flashFindsClock = ViewBindings.findChildViewById(rootView, id);
      if (flashFindsClock == null) {
        break missingId;
      }

      id = R.id.flash_finds_text_image;
      ImageView flashFindsTextImage = ViewBindings.findChildViewById(rootView, id);
      if (flashFindsTextImage == null) {
        break missingId;
      }

      id = R.id.icon_guideline_right;
      Guideline iconGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (iconGuidelineRight == null) {
        break missingId;
      }

      id = R.id.icon_guideline_top;
      Guideline iconGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (iconGuidelineTop == null) {
        break missingId;
      }

      id = R.id.image;
      ZuImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_guideline;
      Guideline imageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (imageGuideline == null) {
        break missingId;
      }

      id = R.id.main_trapezoid;
      TrapezoidView mainTrapezoid = ViewBindings.findChildViewById(rootView, id);
      if (mainTrapezoid == null) {
        break missingId;
      }

      id = R.id.main_trapezoid_spacer;
      Space mainTrapezoidSpacer = ViewBindings.findChildViewById(rootView, id);
      if (mainTrapezoidSpacer == null) {
        break missingId;
      }

      id = R.id.name;
      HtmlTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_guideline;
      Guideline textGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textGuideline == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      HtmlTextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.tint_view;
      View tintView = ViewBindings.findChildViewById(rootView, id);
      if (tintView == null) {
        break missingId;
      }

      // The cast works only if the layout's root element is a FlashFindsView. If bind is given
      // some other root, it throws ClassCastException here, after all child lookups have passed.
      return new SectionFlashFindsV1HorizontalBinding((FlashFindsView) rootView, accentTrapezoid,
          flashFindsClock, flashFindsTextImage, iconGuidelineRight, iconGuidelineTop, image,
          imageGuideline, mainTrapezoid, mainTrapezoidSpacer, name, textGuideline, timeRemaining,
          tintView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
