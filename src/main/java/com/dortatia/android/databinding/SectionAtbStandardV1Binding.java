/*
 * Binds the standard layout whose root is a StandardATBLayout, exposing its image, four
 * HtmlTextView texts, the description and favorite-and-share LinearLayouts, and the
 * FavoriteButton. inflate always passes false to the inflater, attaches to parent itself if asked,
 * then calls bind. bind resolves each child by ID in a fixed order inside a labeled block. The
 * first lookup that returns null breaks out with id still holding that ID, which becomes the
 * exception message. Only when all eight lookups succeed is the root cast and the holder built.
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
import com.dortatia.android.sections.view.StandardATBLayout;
import com.dortatia.android.view.FavoriteButton;
import com.dortatia.android.view.SquareZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionAtbStandardV1Binding implements ViewBinding {
  @NonNull
  private final StandardATBLayout rootView;

  @NonNull
  public final SquareZuImageView atbImage;

  @NonNull
  public final HtmlTextView eventDescription;

  @NonNull
  public final LinearLayout eventDescriptionContainer;

  @NonNull
  public final HtmlTextView eventSubtitle;

  @NonNull
  public final HtmlTextView eventTitle;

  @NonNull
  public final HtmlTextView learnMore;

  @NonNull
  public final LinearLayout standardAtbFavoriteAndShareLayout;

  @NonNull
  public final FavoriteButton standardAtbFavoriteButton;

  /**
   * Refers to the same object as rootView; rootView itself is private and is reached only through
   * getRoot.
   */
  @NonNull
  public final StandardATBLayout standardAtbLayout;

  /**
   * Private, so every instance comes from bind and all ten fields are non-null.
   */
  private SectionAtbStandardV1Binding(@NonNull StandardATBLayout rootView,
      @NonNull SquareZuImageView atbImage, @NonNull HtmlTextView eventDescription,
      @NonNull LinearLayout eventDescriptionContainer, @NonNull HtmlTextView eventSubtitle,
      @NonNull HtmlTextView eventTitle, @NonNull HtmlTextView learnMore,
      @NonNull LinearLayout standardAtbFavoriteAndShareLayout,
      @NonNull FavoriteButton standardAtbFavoriteButton,
      @NonNull StandardATBLayout standardAtbLayout) {
    this.rootView = rootView;
    this.atbImage = atbImage;
    this.eventDescription = eventDescription;
    this.eventDescriptionContainer = eventDescriptionContainer;
    this.eventSubtitle = eventSubtitle;
    this.eventTitle = eventTitle;
    this.learnMore = learnMore;
    this.standardAtbFavoriteAndShareLayout = standardAtbFavoriteAndShareLayout;
    this.standardAtbFavoriteButton = standardAtbFavoriteButton;
    this.standardAtbLayout = standardAtbLayout;
  }

  @Override
  @NonNull
  public StandardATBLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAtbStandardV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: no parent layout params are applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAtbStandardV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated StandardATBLayout rather than parent,
    // which the cast in bind relies on. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.section_atb_standard_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAtbStandardV1Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing.
    // When several views are absent, only the first in this order is reported: atb_image before
    // event_description, and so on down to standard_atb_favorite_button.
    missingId: {
      id = R.id.atb_image;
      SquareZuImageView atbImage = ViewBindings.findChildViewById(rootView, id);
      if (atbImage == null) {
        break missingId;
      }

      id = R.id.event_description;
      HtmlTextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_description_container;
      LinearLayout eventDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.event_subtitle;
      HtmlTextView eventSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (eventSubtitle == null) {
        break missingId;
      }

      id = R.id.event_title;
      HtmlTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.learn_more;
      HtmlTextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.standard_atb_favorite_and_share_layout;
      LinearLayout standardAtbFavoriteAndShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (standardAtbFavoriteAndShareLayout == null) {
        break missingId;
      }

      id = R.id.standard_atb_favorite_button;
      FavoriteButton standardAtbFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (standardAtbFavoriteButton == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a missing child shows up as a
      // NullPointerException before a wrong root type could raise ClassCastException.
      StandardATBLayout standardAtbLayout = (StandardATBLayout) rootView;

      return new SectionAtbStandardV1Binding((StandardATBLayout) rootView, atbImage,
          eventDescription, eventDescriptionContainer, eventSubtitle, eventTitle, learnMore,
          standardAtbFavoriteAndShareLayout, standardAtbFavoriteButton, standardAtbLayout);
    }
    // getResourceName yields package, type and entry, e.g. "com.dortatia.android:id/event_title"
    // when the event_title lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
