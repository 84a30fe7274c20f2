/*
 * Binds an overlay layout whose root is a LinearLayout holding five text views. The inflate
 * overloads create the layout, optionally add it to a parent, and hand the new root to bind. bind
 * finds the five children by id, fails with the name of the first one missing, and only then casts
 * the root and stores everything in final fields.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class EventlistItemOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView overlayEventEndDate;

  @NonNull
  public final AppCompatTextView overlayEventHasFilters;

  @NonNull
  public final AppCompatTextView overlayEventHasSoldouts;

  @NonNull
  public final AppCompatTextView overlayEventId;

  @NonNull
  public final AppCompatTextView overlayEventStartDate;

  private EventlistItemOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView overlayEventEndDate,
      @NonNull AppCompatTextView overlayEventHasFilters,
      @NonNull AppCompatTextView overlayEventHasSoldouts,
      @NonNull AppCompatTextView overlayEventId,
      @NonNull AppCompatTextView overlayEventStartDate) {
    this.rootView = rootView;
    this.overlayEventEndDate = overlayEventEndDate;
    this.overlayEventHasFilters = overlayEventHasFilters;
    this.overlayEventHasSoldouts = overlayEventHasSoldouts;
    this.overlayEventId = overlayEventId;
    this.overlayEventStartDate = overlayEventStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventlistItemOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventlistItemOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, which
    // is what bind needs; the optional addView afterwards keeps that the same whether attached or
    // not.
    View root = inflater.inflate(R.layout.eventlist_item_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventlistItemOverlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup just tried, so a break carries the missing view's id
    // out of the block to the throw below.
    missingId: {
      id = R.id.overlay_event_end_date;
      AppCompatTextView overlayEventEndDate = ViewBindings.findChildViewById(rootView, id);
      if (overlayEventEndDate == null) {
        break missingId;
      }

      id = R.id.overlay_event_has_filters;
      AppCompatTextView overlayEventHasFilters = ViewBindings.findChildViewById(rootView, id);
      if (overlayEventHasFilters == null) {
        break missingId;
      }

      id = R.id.overlay_event_has_soldouts;
      AppCompatTextView overlayEventHasSoldouts = ViewBindings.findChildViewById(rootView, id);
      if (overlayEventHasSoldouts == null) {
        break missingId;
      }

      id = R.id.overlay_event_id;
      AppCompatTextView overlayEventId = ViewBindings.findChildViewById(rootView, id);
      if (overlayEventId == null) {
        break missingId;
      }

      id = R.id.overlay_event_start_date;
      AppCompatTextView overlayEventStartDate = ViewBindings.findChildViewById(rootView, id);
      if (overlayEventStartDate == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, so a root that is not a LinearLayout
      // gives a ClassCastException rather than the missing-view message.
      return new EventlistItemOverlayBinding((LinearLayout) rootView, overlayEventEndDate,
          overlayEventHasFilters, overlayEventHasSoldouts, overlayEventId, overlayEventStartDate);
    }
    // Reached only by break; e.g. if overlay_event_id alone is missing, the first three lookups
    // succeed, id is set to R.id.overlay_event_id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
