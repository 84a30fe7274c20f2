/*
 * Gives typed access to the event_product_mix_left layout, whose root is an EventProductMixView
 * holding an event image, title and meta text, a corner action, an icons container and a grid of
 * product images. Both inflate overloads pass the root to bind, which looks up the children in a
 * fixed order. Most lookups are required and end the search at the first absent view. The
 * bottom-two, bottom-three, top-two and top-three images, and the bottom-two and bottom-three
 * containers, are looked up without a check, so those fields may be null. The root is also exposed
 * as eventProductMixLeft.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CornerActionView;
import com.dortatia.android.sections.view.EventProductMixView;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.SquareZuImageView;
import com.dortatia.android.view.ZuImageView;

public final class EventProductMixLeftBinding implements ViewBinding {
  @NonNull
  private final EventProductMixView rootView;

  @NonNull
  public final View centerPlaceholder;

  @NonNull
  public final CornerActionView cornerActionIcon;

  @NonNull
  public final SquareZuImageView eventImage;

  @NonNull
  public final RelativeLayout eventMixText;

  /**
   * Same object as getRoot(); bind takes it from the root rather than searching by ID.
   */
  @NonNull
  public final EventProductMixView eventProductMixLeft;

  @NonNull
  public final IconsView iconsContainer;

  @NonNull
  public final AppCompatTextView meta;

  /**
   * The bottom-one and top-one images are the only product images bind insists on, so these two
   * can be used without a null test.
   */
  @NonNull
  public final ZuImageView productImageBottomOne;

  /**
   * Nullable because bind stores whatever the lookup returns. Callers must test this field and the
   * other nullable image and container fields before use.
   */
  @Nullable
  public final ZuImageView productImageBottomThree;

  @Nullable
  public final FrameLayout productImageBottomThreeContainer;

  @Nullable
  public final ZuImageView productImageBottomTwo;

  @Nullable
  public final FrameLayout productImageBottomTwoContainer;

  @NonNull
  public final ZuImageView productImageTopOne;

  @Nullable
  public final ZuImageView productImageTopThree;

  @Nullable
  public final ZuImageView productImageTopTwo;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; bind passes the views here only after every required lookup has succeeded, while the
   * nullable parameters may already be null.
   */
  private EventProductMixLeftBinding(@NonNull EventProductMixView rootView,
      @NonNull View centerPlaceholder, @NonNull CornerActionView cornerActionIcon,
      @NonNull SquareZuImageView eventImage, @NonNull RelativeLayout eventMixText,
      @NonNull EventProductMixView eventProductMixLeft, @NonNull IconsView iconsContainer,
      @NonNull AppCompatTextView meta, @NonNull ZuImageView productImageBottomOne,
      @Nullable ZuImageView productImageBottomThree,
      @Nullable FrameLayout productImageBottomThreeContainer,
      @Nullable ZuImageView productImageBottomTwo,
      @Nullable FrameLayout productImageBottomTwoContainer,
      @NonNull ZuImageView productImageTopOne, @Nullable ZuImageView productImageTopThree,
      @Nullable ZuImageView productImageTopTwo, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.centerPlaceholder = centerPlaceholder;
    this.cornerActionIcon = cornerActionIcon;
    this.eventImage = eventImage;
    this.eventMixText = eventMixText;
    this.eventProductMixLeft = eventProductMixLeft;
    this.iconsContainer = iconsContainer;
    this.meta = meta;
    this.productImageBottomOne = productImageBottomOne;
    this.productImageBottomThree = productImageBottomThree;
    this.productImageBottomThreeContainer = productImageBottomThreeContainer;
    this.productImageBottomTwo = productImageBottomTwo;
    this.productImageBottomTwoContainer = productImageBottomTwoContainer;
    this.productImageTopOne = productImageTopOne;
    this.productImageTopThree = productImageTopThree;
    this.productImageTopTwo = productImageTopTwo;
    this.title = title;
  }

  @Override
  @NonNull
  public EventProductMixView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventProductMixLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventProductMixLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the root is attached by hand below. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.event_product_mix_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventProductMixLeftBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.center_placeholder;
      View centerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (centerPlaceholder == null) {
        break missingId;
      }

      id = R.id.corner_action_icon;
      CornerActionView cornerActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cornerActionIcon == null) {
        break missingId;
      }

      id = R.id.event_image;
      SquareZuImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.event_mix_text;
      RelativeLayout eventMixText = ViewBindings.findChildViewById(rootView, id);
      if (eventMixText == null) {
        break missingId;
      }

      // A root that is not an EventProductMixView fails here with a ClassCastException, after the
      // four earlier lookups have passed.
      EventProductMixView eventProductMixLeft = (EventProductMixView) rootView;

      id = R.id.icons_container;
      IconsView iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.meta;
      AppCompatTextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.product_image_bottom_one;
      // A failure here reports product_image_bottom_one, because id was last set for it.
      ZuImageView productImageBottomOne = ViewBindings.findChildViewById(rootView, id);
      if (productImageBottomOne == null) {
        break missingId;
      }

      // No null check on this lookup or the next three, so a layout without these views still
      // binds and leaves the fields null. id is overwritten each time, so it names a view again
      // only when a checked lookup fails.
      id = R.id.product_image_bottom_three;
      ZuImageView productImageBottomThree = ViewBindings.findChildViewById(rootView, id);

      id = R.id.product_image_bottom_three_container;
      FrameLayout productImageBottomThreeContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.product_image_bottom_two;
      ZuImageView productImageBottomTwo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.product_image_bottom_two_container;
      FrameLayout productImageBottomTwoContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.product_image_top_one;
      // Required again: a missing top-one image breaks out with id naming product_image_top_one,
      // whatever the unchecked lookups before it returned.
      ZuImageView productImageTopOne = ViewBindings.findChildViewById(rootView, id);
      if (productImageTopOne == null) {
        break missingId;
      }

      id = R.id.product_image_top_three;
      // Like the bottom images, the top-three and top-two lookups are unchecked and may store
      // null.
      ZuImageView productImageTopThree = ViewBindings.findChildViewById(rootView, id);

      id = R.id.product_image_top_two;
      ZuImageView productImageTopTwo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time; it is the same object as eventProductMixLeft, so this cast
      // cannot fail once the earlier one passed.
      return new EventProductMixLeftBinding((EventProductMixView) rootView, centerPlaceholder,
          cornerActionIcon, eventImage, eventMixText, eventProductMixLeft, iconsContainer, meta,
          productImageBottomOne, productImageBottomThree, productImageBottomThreeContainer,
          productImageBottomTwo, productImageBottomTwoContainer, productImageTopOne,
          productImageTopThree, productImageTopTwo, title);
    }
    // getResourceName gives the full name, e.g. "com.dortatia.android:id/title", for the first
    // missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
