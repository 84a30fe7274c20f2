/*
 * Wraps the section_event_tile_v1_portrait layout so callers get its eight child views as typed,
 * non-null fields instead of repeated lookups. Both inflate overloads build the view tree and hand
 * it to bind. bind casts the root, looks up each child by id in a fixed order and throws on the
 * first one that is absent. The root EventTileV1View is exposed twice, through getRoot and as
 * eventContainer, so the two always refer to the same object.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.EventTileV1View;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.SquareZuImageView;
import com.dortatia.android.view.ZuFixedAspectRatioFrameLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionEventTileV1PortraitBinding implements ViewBinding {
  @NonNull
  private final EventTileV1View rootView;

  /**
   * Not a child lookup: bind sets this to the root itself, so changes made through it and through
   * getRoot act on one view.
   */
  @NonNull
  public final EventTileV1View eventContainer;

  @NonNull
  public final HtmlTextView eventDescription;

  @NonNull
  public final SquareZuImageView eventImage;

  @NonNull
  public final HtmlTextView eventOffer;

  @NonNull
  public final ConstraintLayout eventTextContainer;

  @NonNull
  public final HtmlTextView eventTitle;

  @NonNull
  public final IconsView iconsContainer;

  @NonNull
  public final HtmlTextView timeLeftChip;

  @NonNull
  public final ZuFixedAspectRatioFrameLayout zuMediaViewContainer;

  /**
   * Private, so bind is the only place a binding is built, and every field passed its null check
   * there before being stored.
   */
  private SectionEventTileV1PortraitBinding(@NonNull EventTileV1View rootView,
      @NonNull EventTileV1View eventContainer, @NonNull HtmlTextView eventDescription,
      @NonNull SquareZuImageView eventImage, @NonNull HtmlTextView eventOffer,
      @NonNull ConstraintLayout eventTextContainer, @NonNull HtmlTextView eventTitle,
      @NonNull IconsView iconsContainer, @NonNull HtmlTextView timeLeftChip,
      @NonNull ZuFixedAspectRatioFrameLayout zuMediaViewContainer) {
    this.rootView = rootView;
    this.eventContainer = eventContainer;
    this.eventDescription = eventDescription;
    this.eventImage = eventImage;
    this.eventOffer = eventOffer;
    this.eventTextContainer = eventTextContainer;
    this.eventTitle = eventTitle;
    this.iconsContainer = iconsContainer;
    this.timeLeftChip = timeLeftChip;
    this.zuMediaViewContainer = zuMediaViewContainer;
  }

  @Override
  @NonNull
  public EventTileV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEventTileV1PortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionEventTileV1PortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. The false keeps the inflater
    // from adding the view; the check below does that step instead.
    View root = inflater.inflate(R.layout.section_event_tile_v1_portrait, parent, false);
    // attachToParent set to true with a null parent fails here with a NullPointerException, so
    // callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionEventTileV1PortraitBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before a missing child could be reported.
      EventTileV1View eventContainer = (EventTileV1View) rootView;

      id = R.id.eventDescription;
      // Each lookup searches below rootView. The id is stored before the lookup so that, on a
      // break, it names the view that came back null; a layout missing several children reports
      // eventDescription first.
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

      id = R.id.eventTextContainer;
      ConstraintLayout eventTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventTextContainer == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      HtmlTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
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

      id = R.id.zuMediaViewContainer;
      ZuFixedAspectRatioFrameLayout zuMediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (zuMediaViewContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast again for the private
      // rootView field, the same object already held as eventContainer.
      return new SectionEventTileV1PortraitBinding((EventTileV1View) rootView, eventContainer,
          eventDescription, eventImage, eventOffer, eventTextContainer, eventTitle, iconsContainer,
          timeLeftChip, zuMediaViewContainer);
    }
    // getResourceName yields the full name, so the message reads like "Missing required view with
    // ID: com.dortatia.android:id/eventImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
