/*
 * Binds the section_event_horizontal_v1_base layout by inflating it directly into a required
 * parent, then binding that parent. Because of this, the root of the binding is the parent itself
 * and not a view created from the layout. bind looks up nine children, from the corner action icon
 * to the snipe layout, and throws with the resource name of the first one it cannot find. Unlike
 * the other bindings, there is no inflate overload without a parent.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CornerActionView;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.SquareZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionEventHorizontalV1BaseBinding implements ViewBinding {
  /**
   * This is the view given to bind, which is the parent when the binding is created through
   * inflate. It is kept as a plain View because it is never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CornerActionView cornerActionIcon;

  @NonNull
  public final LinearLayout eventContainer;

  @NonNull
  public final LinearLayout eventHorizontalDetailsContainer;

  @NonNull
  public final SquareZuImageView eventHorizontalImage;

  @NonNull
  public final HtmlTextView eventMetaDescription;

  @NonNull
  public final HtmlTextView eventName;

  @NonNull
  public final IconsView iconsContainer;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final SnipeLayout snipe;

  private SectionEventHorizontalV1BaseBinding(@NonNull View rootView,
      @NonNull CornerActionView cornerActionIcon, @NonNull LinearLayout eventContainer,
      @NonNull LinearLayout eventHorizontalDetailsContainer,
      @NonNull SquareZuImageView eventHorizontalImage, @NonNull HtmlTextView eventMetaDescription,
      @NonNull HtmlTextView eventName, @NonNull IconsView iconsContainer,
      @NonNull FrameLayout imageContainer, @NonNull SnipeLayout snipe) {
    this.rootView = rootView;
    this.cornerActionIcon = cornerActionIcon;
    this.eventContainer = eventContainer;
    this.eventHorizontalDetailsContainer = eventHorizontalDetailsContainer;
    this.eventHorizontalImage = eventHorizontalImage;
    this.eventMetaDescription = eventMetaDescription;
    this.eventName = eventName;
    this.iconsContainer = iconsContainer;
    this.imageContainer = imageContainer;
    this.snipe = snipe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEventHorizontalV1BaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message parent, because the inflate call below needs a root to attach
    // to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the result to parent. Its return
    // value is ignored because the binding is built from parent.
    inflater.inflate(R.layout.section_event_horizontal_v1_base, parent);
    // Lookups search all of parent's children, not just the newly inflated ones. If parent already
    // holds a view with one of these ids, for example after a second inflate into the same parent,
    // findChildViewById returns whichever match it reaches first in child order.
    return bind(parent);
  }

  @NonNull
  public static SectionEventHorizontalV1BaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out with id set to the view that was missing. For example, if
    // event_name is absent, id still equals R.id.event_name when the message is built.
    missingId: {
      id = R.id.corner_action_icon;
      CornerActionView cornerActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cornerActionIcon == null) {
        break missingId;
      }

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
      SquareZuImageView eventHorizontalImage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.snipe;
      SnipeLayout snipe = ViewBindings.findChildViewById(rootView, id);
      if (snipe == null) {
        break missingId;
      }

      // Because there is no cast, any View is accepted. findChildViewById returns null for a root
      // that is not a ViewGroup, so such a root fails at the first lookup with corner_action_icon
      // in the message.
      return new SectionEventHorizontalV1BaseBinding(rootView, cornerActionIcon, eventContainer,
          eventHorizontalDetailsContainer, eventHorizontalImage, eventMetaDescription, eventName,
          iconsContainer, imageContainer, snipe);
    }
    // getResourceName turns the recorded id into the readable name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
