/*
 * Binds the section_event_tile_v1_landscape layout, a tile whose root is an EventTileV1View
 * exposed both as eventContainer and through getRoot. inflate builds the tree, and bind checks, in
 * a fixed order, for seven child views, including a ConstraintLayout Guideline, an IconsView and
 * four HtmlTextView fields. The first missing child stops binding with a NullPointerException
 * naming it.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.EventTileV1View;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.SquareZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionEventTileV1LandscapeBinding implements ViewBinding {
  @NonNull
  private final EventTileV1View rootView;

  @NonNull
  public final EventTileV1View eventContainer;

  @NonNull
  public final HtmlTextView eventDescription;

  @NonNull
  public final SquareZuImageView eventImage;

  @NonNull
  public final HtmlTextView eventOffer;

  @NonNull
  public final HtmlTextView eventTitle;

  /**
   * A Guideline only positions other views and draws nothing, yet binding still requires its id to
   * exist in the layout.
   */
  @NonNull
  public final Guideline guidelineHorizontalMiddle;

  @NonNull
  public final IconsView iconsContainer;

  @NonNull
  public final HtmlTextView timeLeftChip;

  private SectionEventTileV1LandscapeBinding(@NonNull EventTileV1View rootView,
      @NonNull EventTileV1View eventContainer, @NonNull HtmlTextView eventDescription,
      @NonNull SquareZuImageView eventImage, @NonNull HtmlTextView eventOffer,
      @NonNull HtmlTextView eventTitle, @NonNull Guideline guidelineHorizontalMiddle,
      @NonNull IconsView iconsContainer, @NonNull HtmlTextView timeLeftChip) {
    this.rootView = rootView;
    this.eventContainer = eventContainer;
    this.eventDescription = eventDescription;
    this.eventImage = eventImage;
    this.eventOffer = eventOffer;
    this.eventTitle = eventTitle;
    this.guidelineHorizontalMiddle = guidelineHorizontalMiddle;
    this.iconsContainer = iconsContainer;
    this.timeLeftChip = timeLeftChip;
  }

  @Override
  @NonNull
  public EventTileV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEventTileV1LandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the tile unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionEventTileV1LandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attachToRoot is false; with attachToParent
    // true the view is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.section_event_tile_v1_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionEventTileV1LandscapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong type throws
      // ClassCastException even when every child exists; id gets a value before each possible
      // break.
      EventTileV1View eventContainer = (EventTileV1View) rootView;

      // Order of checks: eventDescription, eventImage, eventOffer, eventTitle,
      // guideline_horizontal_middle, iconsContainer, timeLeftChip. If eventOffer and timeLeftChip
      // are both absent, the error names eventOffer.
      id = R.id.eventDescription;
      HtmlTextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.eventImage;
      SquareZuImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.eventOffer;
      HtmlTextView eventOffer = ViewBindings.findChildViewById(rootView, id);
      if (eventOffer == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      HtmlTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_middle;
      Guideline guidelineHorizontalMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalMiddle == null) {
        break missingId;
      }

      id = R.id.iconsContainer;
      IconsView iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.timeLeftChip;
      HtmlTextView timeLeftChip = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftChip == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; eventContainer and the root argument are the
      // same object.
      return new SectionEventTileV1LandscapeBinding((EventTileV1View) rootView, eventContainer,
          eventDescription, eventImage, eventOffer, eventTitle, guidelineHorizontalMiddle,
          iconsContainer, timeLeftChip);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    // getResourceName turns it into a readable name such as "com.dortatia.android:id/timeLeftChip".
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported through a NullPointerException whose message ends with the
    // readable id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
