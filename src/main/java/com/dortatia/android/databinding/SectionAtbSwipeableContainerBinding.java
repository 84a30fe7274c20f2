/*
 * Binds the swipeable container layout: a LinearLayout root holding three HtmlTextView texts, a
 * text container, and a favorite-and-share container with its FavoriteButton. inflate honours the
 * caller's attach flag and always goes through bind. bind resolves children by ID in order and
 * leaves the labeled block on the first null, so the exception names that ID. The root also serves
 * as swipeableAtbContainer, taken by cast partway through the lookups.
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
import com.dortatia.android.view.FavoriteButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionAtbSwipeableContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlTextView currentPage;

  @NonNull
  public final HtmlTextView eventEndsAt;

  @NonNull
  public final HtmlTextView eventName;

  /**
   * Same object as the private rootView, exposed under the root's own ID name.
   */
  @NonNull
  public final LinearLayout swipeableAtbContainer;

  @NonNull
  public final LinearLayout swipeableAtbFavoriteAndShareContainer;

  @NonNull
  public final FavoriteButton swipeableAtbFavoriteButton;

  @NonNull
  public final LinearLayout swipeableAtbTextContainer;

  /**
   * Private constructor, so all seven public fields are filled only by a complete bind.
   */
  private SectionAtbSwipeableContainerBinding(@NonNull LinearLayout rootView,
      @NonNull HtmlTextView currentPage, @NonNull HtmlTextView eventEndsAt,
      @NonNull HtmlTextView eventName, @NonNull LinearLayout swipeableAtbContainer,
      @NonNull LinearLayout swipeableAtbFavoriteAndShareContainer,
      @NonNull FavoriteButton swipeableAtbFavoriteButton,
      @NonNull LinearLayout swipeableAtbTextContainer) {
    this.rootView = rootView;
    this.currentPage = currentPage;
    this.eventEndsAt = eventEndsAt;
    this.eventName = eventName;
    this.swipeableAtbContainer = swipeableAtbContainer;
    this.swipeableAtbFavoriteAndShareContainer = swipeableAtbFavoriteAndShareContainer;
    this.swipeableAtbFavoriteButton = swipeableAtbFavoriteButton;
    this.swipeableAtbTextContainer = swipeableAtbTextContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAtbSwipeableContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and carries no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAtbSwipeableContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated LinearLayout instead of parent. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.section_atb_swipeable_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAtbSwipeableContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is current_page, event_ends_at, event_name, then the root cast, then the three
      // remaining lookups. The first failure decides which exception is thrown.
      id = R.id.current_page;
      HtmlTextView currentPage = ViewBindings.findChildViewById(rootView, id);
      if (currentPage == null) {
        break missingId;
      }

      id = R.id.event_ends_at;
      HtmlTextView eventEndsAt = ViewBindings.findChildViewById(rootView, id);
      if (eventEndsAt == null) {
        break missingId;
      }

      id = R.id.event_name;
      HtmlTextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, which checks descendants only, so it is
      // cast here. Because the cast sits between lookups, a non-LinearLayout root raises
      // ClassCastException before the later children are checked.
      LinearLayout swipeableAtbContainer = (LinearLayout) rootView;

      id = R.id.swipeable_atb_favorite_and_share_container;
      LinearLayout swipeableAtbFavoriteAndShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeableAtbFavoriteAndShareContainer == null) {
        break missingId;
      }

      id = R.id.swipeable_atb_favorite_button;
      FavoriteButton swipeableAtbFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeableAtbFavoriteButton == null) {
        break missingId;
      }

      id = R.id.swipeable_atb_text_container;
      LinearLayout swipeableAtbTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeableAtbTextContainer == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as swipeableAtbContainer, so both fields refer
      // to one view.
      return new SectionAtbSwipeableContainerBinding((LinearLayout) rootView, currentPage, eventEndsAt, eventName, swipeableAtbContainer, swipeableAtbFavoriteAndShareContainer, swipeableAtbFavoriteButton, swipeableAtbTextContainer);
    }
    // Example message: "Missing required view with ID: com.dortatia.android:id/current_page". An id
    // unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
