/*
 * Binds the views of an event layout whose content goes straight into a caller's parent, so the
 * binding's root is that parent rather than a view of its own. inflate adds the layout's children
 * to the parent and then binds the parent. bind can also be called on any view that already holds
 * them. bind looks up thirteen child views by ID in a fixed order and stops at the first one it
 * cannot find, throwing with that ID's resource name; otherwise every field is set and non-null.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CornerActionView;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.SquareZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class StandardEventV1VerticalBaseBinding implements ViewBinding {
  /**
   * The view handed to bind; after inflate this is the caller's parent, so it can also contain
   * views that are not part of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CornerActionView cornerActionIcon;

  @NonNull
  public final FrameLayout eventCenterStub;

  @NonNull
  public final SnipeLayout eventFlag;

  @NonNull
  public final SquareZuImageView eventImage;

  @NonNull
  public final HtmlTextView eventMetaDescription;

  @NonNull
  public final HtmlTextView eventMetaTitle;

  @NonNull
  public final ImageView eventShippingInfo;

  @NonNull
  public final SnipeLayout eventSnipe;

  @NonNull
  public final RelativeLayout eventTextContainer;

  @NonNull
  public final IconsView iconsContainer;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * Holds the stub itself; once a ViewStub is inflated it removes itself from the hierarchy, so
   * the inflated view must be taken from the stub's inflate() result, not from this field.
   */
  @NonNull
  public final ViewStub overlayEventStub;

  @NonNull
  public final FrameLayout zuMediaViewContainer;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned non-null.
   */
  private StandardEventV1VerticalBaseBinding(@NonNull View rootView,
      @NonNull CornerActionView cornerActionIcon, @NonNull FrameLayout eventCenterStub,
      @NonNull SnipeLayout eventFlag, @NonNull SquareZuImageView eventImage,
      @NonNull HtmlTextView eventMetaDescription, @NonNull HtmlTextView eventMetaTitle,
      @NonNull ImageView eventShippingInfo, @NonNull SnipeLayout eventSnipe,
      @NonNull RelativeLayout eventTextContainer, @NonNull IconsView iconsContainer,
      @NonNull FrameLayout imageContainer, @NonNull ViewStub overlayEventStub,
      @NonNull FrameLayout zuMediaViewContainer) {
    this.rootView = rootView;
    this.cornerActionIcon = cornerActionIcon;
    this.eventCenterStub = eventCenterStub;
    this.eventFlag = eventFlag;
    this.eventImage = eventImage;
    this.eventMetaDescription = eventMetaDescription;
    this.eventMetaTitle = eventMetaTitle;
    this.eventShippingInfo = eventShippingInfo;
    this.eventSnipe = eventSnipe;
    this.eventTextContainer = eventTextContainer;
    this.iconsContainer = iconsContainer;
    this.imageContainer = imageContainer;
    this.overlayEventStub = overlayEventStub;
    this.zuMediaViewContainer = zuMediaViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout directly into the given parent and binds the parent.
   */
  @NonNull
  public static StandardEventV1VerticalBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with an exception
    // naming the argument, before inflating content that would have nowhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the inflated content to
    // parent, which is why the next step binds parent itself rather than a returned view.
    inflater.inflate(R.layout.standard_event_v1_vertical_base, parent);
    return bind(parent);
  }

  @NonNull
  public static StandardEventV1VerticalBaseBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so any break out of the missingId block leaves it on
    // the first view that was not found; the block's return is reached only when all thirteen are
    // present.
    int id;
    missingId: {
      id = R.id.corner_action_icon;
      // findChildViewById searches below rootView and returns null when nothing matches or
      // rootView is not a ViewGroup; a match of another type fails with ClassCastException at this
      // assignment.
      CornerActionView cornerActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cornerActionIcon == null) {
        break missingId;
      }

      id = R.id.event_center_stub;
      FrameLayout eventCenterStub = ViewBindings.findChildViewById(rootView, id);
      if (eventCenterStub == null) {
        break missingId;
      }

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

      id = R.id.event_shipping_info;
      ImageView eventShippingInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventShippingInfo == null) {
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
      ViewStub overlayEventStub = ViewBindings.findChildViewById(rootView, id);
      if (overlayEventStub == null) {
        break missingId;
      }

      id = R.id.zu_media_view_container;
      FrameLayout zuMediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (zuMediaViewContainer == null) {
        break missingId;
      }

      return new StandardEventV1VerticalBaseBinding(rootView, cornerActionIcon, eventCenterStub,
          eventFlag, eventImage, eventMetaDescription, eventMetaTitle, eventShippingInfo,
          eventSnipe, eventTextContainer, iconsContainer, imageContainer, overlayEventStub,
          zuMediaViewContainer);
    }
    // Reached only by a break: if event_image is absent, the first four lookups succeed, id is
    // R.id.event_image, and the message ends with that ID's full resource name.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
