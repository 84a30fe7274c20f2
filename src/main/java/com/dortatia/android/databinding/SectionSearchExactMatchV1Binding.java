/*
 * Binds the section_search_exact_match_v1 layout. Its SearchExactMatchV1View root holds three
 * HtmlTextViews (title, subtitle and chevron) plus an image, a constraint Group and a Space tied
 * to the image. inflate builds the tree and calls bind, which checks six children in a fixed order
 * and casts the root before returning a holder with all of them. The first absent child stops
 * binding with an exception naming its id, so callers never get a binding with a null field.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.SearchExactMatchV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionSearchExactMatchV1Binding implements ViewBinding {
  @NonNull
  private final SearchExactMatchV1View rootView;

  @NonNull
  public final HtmlTextView searchExactMatchV1Chevron;

  /**
   * Same object as rootView, filled from the cast root rather than from a lookup.
   */
  @NonNull
  public final SearchExactMatchV1View searchExactMatchV1Container;

  @NonNull
  public final ImageView searchExactMatchV1Image;

  /**
   * ConstraintLayout's Group applies its visibility to the views it references, so one call on
   * this field can change several views at once.
   */
  @NonNull
  public final Group searchExactMatchV1ImageGroup;

  @NonNull
  public final Space searchExactMatchV1ImageSpacer;

  @NonNull
  public final HtmlTextView searchExactMatchV1Subtitle;

  @NonNull
  public final HtmlTextView searchExactMatchV1Title;

  private SectionSearchExactMatchV1Binding(@NonNull SearchExactMatchV1View rootView,
      @NonNull HtmlTextView searchExactMatchV1Chevron,
      @NonNull SearchExactMatchV1View searchExactMatchV1Container,
      @NonNull ImageView searchExactMatchV1Image, @NonNull Group searchExactMatchV1ImageGroup,
      @NonNull Space searchExactMatchV1ImageSpacer,
      @NonNull HtmlTextView searchExactMatchV1Subtitle,
      @NonNull HtmlTextView searchExactMatchV1Title) {
    this.rootView = rootView;
    this.searchExactMatchV1Chevron = searchExactMatchV1Chevron;
    this.searchExactMatchV1Container = searchExactMatchV1Container;
    this.searchExactMatchV1Image = searchExactMatchV1Image;
    this.searchExactMatchV1ImageGroup = searchExactMatchV1ImageGroup;
    this.searchExactMatchV1ImageSpacer = searchExactMatchV1ImageSpacer;
    this.searchExactMatchV1Subtitle = searchExactMatchV1Subtitle;
    this.searchExactMatchV1Title = searchExactMatchV1Title;
  }

  @Override
  @NonNull
  public SearchExactMatchV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSearchExactMatchV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSearchExactMatchV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_search_exact_match_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSearchExactMatchV1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.searchExactMatchV1Chevron;
      HtmlTextView searchExactMatchV1Chevron = ViewBindings.findChildViewById(rootView, id);
      if (searchExactMatchV1Chevron == null) {
        break missingId;
      }

      // The root is cast after the chevron check, so a missing chevron is reported before a wrong
      // root type would raise ClassCastException.
      SearchExactMatchV1View searchExactMatchV1Container = (SearchExactMatchV1View) rootView;

      id = R.id.searchExactMatchV1Image;
      ImageView searchExactMatchV1Image = ViewBindings.findChildViewById(rootView, id);
      if (searchExactMatchV1Image == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first null, so each later child is
      // searched only after every earlier one was found.
      id = R.id.searchExactMatchV1ImageGroup;
      Group searchExactMatchV1ImageGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchExactMatchV1ImageGroup == null) {
        break missingId;
      }

      id = R.id.searchExactMatchV1ImageSpacer;
      Space searchExactMatchV1ImageSpacer = ViewBindings.findChildViewById(rootView, id);
      if (searchExactMatchV1ImageSpacer == null) {
        break missingId;
      }

      id = R.id.searchExactMatchV1Subtitle;
      HtmlTextView searchExactMatchV1Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchExactMatchV1Subtitle == null) {
        break missingId;
      }

      id = R.id.searchExactMatchV1Title;
      HtmlTextView searchExactMatchV1Title = ViewBindings.findChildViewById(rootView, id);
      if (searchExactMatchV1Title == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as the container field.
      return new SectionSearchExactMatchV1Binding((SearchExactMatchV1View) rootView,
          searchExactMatchV1Chevron, searchExactMatchV1Container, searchExactMatchV1Image,
          searchExactMatchV1ImageGroup, searchExactMatchV1ImageSpacer, searchExactMatchV1Subtitle,
          searchExactMatchV1Title);
    }
    // Example: a layout with the chevron and image but no group breaks at the third check. id is
    // then R.id.searchExactMatchV1ImageGroup and the message ends in
    // id/searchExactMatchV1ImageGroup, while the subtitle and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
