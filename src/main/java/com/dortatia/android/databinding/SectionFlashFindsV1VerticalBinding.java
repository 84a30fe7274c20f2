/*
 * Holds typed references to the views of an inflated vertical flash-finds layout: the
 * FlashFindsView root and thirteen more fields. inflate builds the tree and forwards its root to
 * bind, and callers may also call bind on a tree they already hold. bind finds twelve of the
 * fields as children by id, in order, and stops at the first one that is absent. The thirteenth
 * field, flashFindsLayout, is the root itself.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.FlashFindsView;
import com.dortatia.android.view.TrapezoidView;
import com.dortatia.android.view.ZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/** Binding class for section_flash_finds_v1_vertical */
public final class SectionFlashFindsV1VerticalBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object stored in flashFindsLayout.
   */
  @NonNull
  private final FlashFindsView rootView;

  @NonNull
  public final TrapezoidView accentTrapezoid;

  @NonNull
  public final View divider;

  /**
   * Holds the same instance as rootView. bind fills it by casting the root, not by searching for a
   * child, so it is never null once bind returns.
   */
  @NonNull
  public final FlashFindsView flashFindsLayout;

  @NonNull
  public final ImageView flashFindsLogo;

  @NonNull
  public final ZuImageView image;

  @NonNull
  public final Guideline logoGuidelineLeft;

  @NonNull
  public final Guideline logoGuidelineRight;

  @NonNull
  public final TrapezoidView mainTrapezoid;

  @NonNull
  public final HtmlTextView name;

  @NonNull
  public final Guideline nameGuidelineLeft;

  @NonNull
  public final HtmlTextView timeRemaining;

  @NonNull
  public final Guideline timerGuidelineRight;

  @NonNull
  public final View tintView;

  /**
   * Private, so every instance passes through bind's null checks before it exists.
   */
  private SectionFlashFindsV1VerticalBinding(@NonNull FlashFindsView rootView,
      @NonNull TrapezoidView accentTrapezoid, @NonNull View divider,
      @NonNull FlashFindsView flashFindsLayout, @NonNull ImageView flashFindsLogo,
      @NonNull ZuImageView image, @NonNull Guideline logoGuidelineLeft,
      @NonNull Guideline logoGuidelineRight, @NonNull TrapezoidView mainTrapezoid,
      @NonNull HtmlTextView name, @NonNull Guideline nameGuidelineLeft,
      @NonNull HtmlTextView timeRemaining, @NonNull Guideline timerGuidelineRight,
      @NonNull View tintView) {
    this.rootView = rootView;
    this.accentTrapezoid = accentTrapezoid;
    this.divider = divider;
    this.flashFindsLayout = flashFindsLayout;
    this.flashFindsLogo = flashFindsLogo;
    this.image = image;
    this.logoGuidelineLeft = logoGuidelineLeft;
    this.logoGuidelineRight = logoGuidelineRight;
    this.mainTrapezoid = mainTrapezoid;
    this.name = name;
    this.nameGuidelineLeft = nameGuidelineLeft;
    this.timeRemaining = timeRemaining;
    this.timerGuidelineRight = timerGuidelineRight;
    this.tintView = tintView;
  }

  @Override
  @NonNull
  public FlashFindsView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFlashFindsV1VerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree that the caller must add to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFlashFindsV1VerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches by hand, so parent only supplies layout
    // params unless attachment is asked for. attachToParent true with a null parent would reach
    // addView on null.
    View root = inflater.inflate(R.layout.section_flash_finds_v1_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFlashFindsV1VerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported when several are absent:
    // accent_trapezoid is checked first and tint_view last.
    missingId: {
      id = R.id.accent_trapezoid;
      TrapezoidView accentTrapezoid = ViewBindings.findChildViewById(rootView, id);
      if (accentTrapezoid == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No lookup or null check is needed here: findChildViewById searches only the root's
      // children, and this field is the root, cast to its layout type.
      FlashFindsView flashFindsLayout = (FlashFindsView) rootView;

      id = R.id.flash_finds_logo;
      ImageView flashFindsLogo = ViewBindings.findChildViewById(rootView, id);
      if (flashFindsLogo == null) {
        break missingId;
      }

      id = R.id.image;
      ZuImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logo_guideline_left;
      Guideline logoGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (logoGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.logo_guideline_right;
      Guideline logoGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (logoGuidelineRight == null) {
        break missingId;
      }

      id = R.id.main_trapezoid;
      TrapezoidView mainTrapezoid = ViewBindings.findChildViewById(rootView, id);
      if (mainTrapezoid == null) {
        break missingId;
      }

      id = R.id.name;
      HtmlTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_guideline_left;
      Guideline nameGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (nameGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      HtmlTextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.timer_guideline_right;
      Guideline timerGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (timerGuidelineRight == null) {
        break missingId;
      }

      id = R.id.tint_view;
      View tintView = ViewBindings.findChildViewById(rootView, id);
      if (tintView == null) {
        break missingId;
      }

      // The second cast of rootView matches the one above. Both succeed only when the layout's
      // root element is a FlashFindsView.
      return new SectionFlashFindsV1VerticalBinding((FlashFindsView) rootView, accentTrapezoid,
          divider, flashFindsLayout, flashFindsLogo, image, logoGuidelineLeft, logoGuidelineRight,
          mainTrapezoid, name, nameGuidelineLeft, timeRemaining, timerGuidelineRight, tintView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so id holds an id that findChildViewById could not find.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
