/*
 * Binds the horizontal event card layout, whose root is an EventView, exposing its image, text,
 * icon, snipe, flag, media and stub views as typed fields. Inflation follows the usual path:
 * inflate unattached, optionally add to the parent, then call bind. bind resolves twelve children
 * by id in a fixed order and reuses the root for eventContainer. The first absent id ends the
 * lookup with a NullPointerException that names it.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CornerActionView;
import com.dortatia.android.sections.view.EventView;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.SquareZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class StandardEventV1HorizontalBinding implements ViewBinding {
  @NonNull
  private final EventView rootView;

  @NonNull
  public final CornerActionView cornerActionIcon;

  @NonNull
  public final FrameLayout eventCenterStub;

  /**
   * Holds the same object as the root, so the card's outer container and getRoot are
   * interchangeable.
   */
  @NonNull
  public final EventView eventContainer;

  @NonNull
  public final SnipeLayout eventFlag;

  @NonNull
  public final SquareZuImageView eventImage;

  @NonNull
  public final HtmlTextView eventMetaDescription;

  @NonNull
  public final HtmlTextView eventMetaTitle;

  @NonNull
  public final SnipeLayout eventSnipe;

  @NonNull
  public final RelativeLayout eventTextContainer;

  @NonNull
  public final IconsView iconsContainer;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ViewStub overlayEventStub;

  @NonNull
  public final FrameLayout zuMediaViewContainer;

  private StandardEventV1HorizontalBinding(@NonNull EventView rootView,
      @NonNull CornerActionView cornerActionIcon, @NonNull FrameLayout eventCenterStub,
      @NonNull EventView eventContainer, @NonNull SnipeLayout eventFlag,
      @NonNull SquareZuImageView eventImage, @NonNull HtmlTextView eventMetaDescription,
      @NonNull HtmlTextView eventMetaTitle, @NonNull SnipeLayout eventSnipe,
      @NonNull RelativeLayout eventTextContainer, @NonNull IconsView iconsContainer,
      @NonNull FrameLayout imageContainer, @NonNull ViewStub overlayEventStub,
      @NonNull FrameLayout zuMediaViewContainer) {
    this.rootView = rootView;
    this.cornerActionIcon = cornerActionIcon;
    this.eventCenterStub = eventCenterStub;
    this.eventContainer = eventContainer;
    this.eventFlag = eventFlag;
    this.eventImage = eventImage;
    this.eventMetaDescription = eventMetaDescription;
    this.eventMetaTitle = eventMetaTitle;
    this.eventSnipe = eventSnipe;
    this.eventTextContainer = eventTextContainer;
    this.iconsContainer = iconsContainer;
    this.imageContainer = imageContainer;
    this.overlayEventStub = overlayEventStub;
    this.zuMediaViewContainer = zuMediaViewContainer;
  }

  @Override
  @NonNull
  public EventView getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardEventV1HorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardEventV1HorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params. The addView below does any
    // attaching, and a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.standard_event_v1_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardEventV1HorizontalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view. Reordering
    // these steps changes which id is reported when several are missing, not whether binding
    // fails.
    missingId: {
      id = R.id.corner_action_icon;
      CornerActionView cornerActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cornerActionIcon == null) {
        break missingId;
      }

      id = R.id.event_center_stub;
      // The generic result of findChildViewById is cast on assignment, so a view with this id that
      // is not a FrameLayout throws ClassCastException instead of taking the missing-view path.
      FrameLayout eventCenterStub = ViewBindings.findChildViewById(rootView, id);
      if (eventCenterStub == null) {
        break missingId;
      }

      // eventContainer is the root itself, so it is cast rather than looked up, since
      // findChildViewById only searches below rootView and could not return it. No id is set
      // because this step can fail only by ClassCastException.
      EventView eventContainer = (EventView) rootView;

      id = R.id.event_flag;
      SnipeLayout eventFlag = ViewBindings.findChildViewById(rootView, id);
      if (eventFlag == null) {
        break missingId;
      }

      id = R.id.event_image;
      SquareZuImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.event_meta_description;
      HtmlTextView eventMetaDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventMetaDescription == null) {
        break missingId;
      }

      id = R.id.event_meta_title;
      HtmlTextView eventMetaTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventMetaTitle == null) {
        break missingId;
      }

      id = R.id.event_snipe;
      SnipeLayout eventSnipe = ViewBindings.findChildViewById(rootView, id);
      if (eventSnipe == null) {
        break missingId;
      }

      id = R.id.event_text_container;
      RelativeLayout eventTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventTextContainer == null) {
        break missingId;
      }

      id = R.id.icons_container;
      IconsView iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.overlay_event_stub;
      // overlayEventStub is bound as a ViewStub, so this lookup succeeds only while the stub is
      // still in the hierarchy. An inflated ViewStub replaces itself and is removed from its
      // parent.
      ViewStub overlayEventStub = ViewBindings.findChildViewById(rootView, id);
      if (overlayEventStub == null) {
        break missingId;
      }

      id = R.id.zu_media_view_container;
      FrameLayout zuMediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (zuMediaViewContainer == null) {
        break missingId;
      }

      // The root is cast to EventView a second time here. Both casts refer to the same object,
      // which the constructor stores as rootView and eventContainer.
      return new StandardEventV1HorizontalBinding((EventView) rootView, cornerActionIcon,
          eventCenterStub, eventContainer, eventFlag, eventImage, eventMetaDescription, eventMetaTitle, eventSnipe,
          eventTextContainer, iconsContainer, imageContainer, overlayEventStub,
          zuMediaViewContainer);
    }
    // For example, a card lacking its icons view yields "Missing required view with ID:
    // com.dortatia.android:id/icons_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
