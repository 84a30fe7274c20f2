/*
 * Binds the event_product_mix_right layout, an EventProductMixView holding an event image, title
 * and meta text, a corner action, an icons container and a grid of product images. Each inflate
 * overload ends in bind, which searches the children in a fixed order. Required views stop the
 * search at the first absent one. The bottom-two, bottom-three, top-two and top-three images and
 * the bottom-three container are stored even when null. Unlike the left layout's binding, this one
 * exposes no bottom-two container field. The root appears twice: through getRoot() and as
 * eventProductMixRight.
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

public final class EventProductMixRightBinding implements ViewBinding {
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
   * Same object as getRoot(); bind assigns it from the root with a cast, not an ID lookup.
   */
  @NonNull
  public final EventProductMixView eventProductMixRight;

  @NonNull
  public final IconsView iconsContainer;

  @NonNull
  public final AppCompatTextView meta;

  /**
   * Of the product images, bind requires only this one and productImageTopOne, so only these two
   * are guaranteed non-null.
   */
  @NonNull
  public final ZuImageView productImageBottomOne;

  /**
   * May be null: bind assigns the lookup result without a check, and the same holds for the other
   * nullable image and container fields.
   */
  @Nullable
  public final ZuImageView productImageBottomThree;

  @Nullable
  public final FrameLayout productImageBottomThreeContainer;

  @Nullable
  public final ZuImageView productImageBottomTwo;

  @NonNull
  public final ZuImageView productImageTopOne;

  @Nullable
  public final ZuImageView productImageTopThree;

  @Nullable
  public final ZuImageView productImageTopTwo;

  @NonNull
  public final AppCompatTextView title;

  private EventProductMixRightBinding(@NonNull EventProductMixView rootView,
      @NonNull View centerPlaceholder, @NonNull CornerActionView cornerActionIcon,
      @NonNull SquareZuImageView eventImage, @NonNull RelativeLayout eventMixText,
      @NonNull EventProductMixView eventProductMixRight, @NonNull IconsView iconsContainer,
      @NonNull AppCompatTextView meta, @NonNull ZuImageView productImageBottomOne,
      @Nullable ZuImageView productImageBottomThree,
      @Nullable FrameLayout productImageBottomThreeContainer,
      @Nullable ZuImageView productImageBottomTwo, @NonNull ZuImageView productImageTopOne,
      @Nullable ZuImageView productImageTopThree, @Nullable ZuImageView productImageTopTwo,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.centerPlaceholder = centerPlaceholder;
    this.cornerActionIcon = cornerActionIcon;
    this.eventImage = eventImage;
    this.eventMixText = eventMixText;
    this.eventProductMixRight = eventProductMixRight;
    this.iconsContainer = iconsContainer;
    this.meta = meta;
    this.productImageBottomOne = productImageBottomOne;
    this.productImageBottomThree = productImageBottomThree;
    this.productImageBottomThreeContainer = productImageBottomThreeContainer;
    this.productImageBottomTwo = productImageBottomTwo;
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
  public static EventProductMixRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventProductMixRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent keeps its layout params. The root is attached by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.event_product_mix_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventProductMixRightBinding bind(@NonNull View rootView) {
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

      // The root must be an EventProductMixView. Otherwise this cast throws ClassCastException,
      // after the first four children have been found.
      EventProductMixView eventProductMixRight = (EventProductMixView) rootView;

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
      ZuImageView productImageBottomOne = ViewBindings.findChildViewById(rootView, id);
      if (productImageBottomOne == null) {
        break missingId;
      }

      // The next three lookups are unchecked, so absent views leave null fields instead of
      // failing. They still overwrite id, which only matters once a later checked lookup fails.
      id = R.id.product_image_bottom_three;
      ZuImageView productImageBottomThree = ViewBindings.findChildViewById(rootView, id);

      id = R.id.product_image_bottom_three_container;
      FrameLayout productImageBottomThreeContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.product_image_bottom_two;
      ZuImageView productImageBottomTwo = ViewBindings.findChildViewById(rootView, id);

      // Checked again: with this image missing, the error names product_image_top_one even though
      // unchecked lookups ran just before.
      id = R.id.product_image_top_one;
      ZuImageView productImageTopOne = ViewBindings.findChildViewById(rootView, id);
      if (productImageTopOne == null) {
        break missingId;
      }

      id = R.id.product_image_top_three;
      // Unchecked like the bottom images, so top-three and top-two may end up null.
      ZuImageView productImageTopThree = ViewBindings.findChildViewById(rootView, id);

      id = R.id.product_image_top_two;
      ZuImageView productImageTopTwo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same rootView is cast again; after the earlier cast succeeded, this one cannot fail.
      return new EventProductMixRightBinding((EventProductMixView) rootView, centerPlaceholder,
          cornerActionIcon, eventImage, eventMixText, eventProductMixRight, iconsContainer, meta,
          productImageBottomOne, productImageBottomThree, productImageBottomThreeContainer,
          productImageBottomTwo, productImageTopOne, productImageTopThree, productImageTopTwo,
          title);
    }
    // The message carries the full resource name, e.g. "com.dortatia.android:id/meta".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
