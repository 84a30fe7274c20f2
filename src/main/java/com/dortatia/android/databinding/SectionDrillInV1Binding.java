/*
 * Binds the section_drill_in_v1 layout, whose DrillInV1View root holds title, subtitle, detail and
 * chevron HtmlTextViews, a payment type ImageView and a ConstraintLayout Barrier. bind checks six
 * descendants in alphabetical id order and takes the root itself by cast partway through. It
 * builds the holder or throws naming the first absent id. The inflate overloads only produce the
 * tree and call bind.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.DrillInV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionDrillInV1Binding implements ViewBinding {
  @NonNull
  private final DrillInV1View rootView;

  /**
   * The Barrier is held as a view like the others, so bind fails if the layout drops it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final HtmlTextView chevronView;

  @NonNull
  public final HtmlTextView detailTextView;

  /**
   * The root itself; this field and getRoot return the same object.
   */
  @NonNull
  public final DrillInV1View drillIn;

  @NonNull
  public final ImageView paymentTypeView;

  @NonNull
  public final HtmlTextView subtitleTextView;

  @NonNull
  public final HtmlTextView titleTextView;

  private SectionDrillInV1Binding(@NonNull DrillInV1View rootView, @NonNull Barrier barrier,
      @NonNull HtmlTextView chevronView, @NonNull HtmlTextView detailTextView,
      @NonNull DrillInV1View drillIn, @NonNull ImageView paymentTypeView,
      @NonNull HtmlTextView subtitleTextView, @NonNull HtmlTextView titleTextView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.chevronView = chevronView;
    this.detailTextView = detailTextView;
    this.drillIn = drillIn;
    this.paymentTypeView = paymentTypeView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public DrillInV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDrillInV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDrillInV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. The explicit addView attaches afterwards, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.section_drill_in_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDrillInV1Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in id.
    int id;
    missingId: {
      // If barrier and chevron_view are present but detail_text_view is absent, id holds
      // R.id.detail_text_view and the message names it. The root cast and later lookups never run.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.chevron_view;
      HtmlTextView chevronView = ViewBindings.findChildViewById(rootView, id);
      if (chevronView == null) {
        break missingId;
      }

      id = R.id.detail_text_view;
      HtmlTextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      // This cast sits inside the block after three lookups, so a missing barrier, chevron or
      // detail view is reported before a wrong root type. Otherwise a non-DrillInV1View root
      // throws ClassCastException here, before the last three lookups.
      DrillInV1View drillIn = (DrillInV1View) rootView;

      id = R.id.payment_type_view;
      ImageView paymentTypeView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      HtmlTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      HtmlTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new SectionDrillInV1Binding((DrillInV1View) rootView, barrier, chevronView,
          detailTextView, drillIn, paymentTypeView, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
