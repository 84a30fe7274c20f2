/*
 * Binds the section_event_horizontal_v2_item layout: a CoordinatorLayout root with two
 * LinearLayout containers, a RectangleZuImageView and two HtmlTextView fields. inflate builds the
 * tree, and bind looks up all five children in a fixed order, stopping at the first one that is
 * absent. Callers read the public fields directly and reach the root through getRoot.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.RectangleZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionEventHorizontalV2ItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout eventContainer;

  @NonNull
  public final LinearLayout eventHorizontalDetailsContainer;

  @NonNull
  public final RectangleZuImageView eventHorizontalImage;

  @NonNull
  public final HtmlTextView eventMetaDescription;

  @NonNull
  public final HtmlTextView eventName;

  private SectionEventHorizontalV2ItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout eventContainer,
      @NonNull LinearLayout eventHorizontalDetailsContainer,
      @NonNull RectangleZuImageView eventHorizontalImage,
      @NonNull HtmlTextView eventMetaDescription, @NonNull HtmlTextView eventName) {
    this.rootView = rootView;
    this.eventContainer = eventContainer;
    this.eventHorizontalDetailsContainer = eventHorizontalDetailsContainer;
    this.eventHorizontalImage = eventHorizontalImage;
    this.eventMetaDescription = eventMetaDescription;
    this.eventName = eventName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEventHorizontalV2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with no parent layout params, which the caller attaches later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionEventHorizontalV2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params, because attachToRoot is false; the add below
    // runs only when attachToParent is set, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.section_event_horizontal_v2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionEventHorizontalV2ItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run event_container, event_horizontal_details_container, event_horizontal_image,
    // event_meta_description, event_name; if two are missing, only the earlier one is reported, so
    // a layout lacking both the image and event_name fails naming the image.
    missingId: {
      id = R.id.event_container;
      LinearLayout eventContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventContainer == null) {
        break missingId;
      }

      id = R.id.event_horizontal_details_container;
      LinearLayout eventHorizontalDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventHorizontalDetailsContainer == null) {
        break missingId;
      }

      id = R.id.event_horizontal_image;
      RectangleZuImageView eventHorizontalImage = ViewBindings.findChildViewById(rootView, id);
      if (eventHorizontalImage == null) {
        break missingId;
      }

      id = R.id.event_meta_description;
      HtmlTextView eventMetaDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventMetaDescription == null) {
        break missingId;
      }

      id = R.id.event_name;
      HtmlTextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      // Every child is non-null by this point; the root cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new SectionEventHorizontalV2ItemBinding((CoordinatorLayout) rootView, eventContainer,
          eventHorizontalDetailsContainer, eventHorizontalImage, eventMetaDescription, eventName);
    }
    // Resolves the id to its full resource name for the message, e.g.
    // "com.dortatia.android:id/event_name".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException that carries the resource name rather than
    // the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
