/*
 * Binds the interaction bar layout to its root view and five required children: a bar container, a
 * favorite button and its container, a filter button and a share image. The inflate overloads
 * create the root and delegate to bind. bind looks up each child in turn. It returns a binding
 * only when all five are found, and otherwise throws, naming the missing id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ATBInteractionBarView;
import com.dortatia.android.view.FavoriteButton;
import com.dortatia.android.view.ZuButton;

public final class SectionAtbInteractionBarBinding implements ViewBinding {
  /**
   * Root typed as the bar view class; the cast happens only when the binding is constructed.
   */
  @NonNull
  private final ATBInteractionBarView rootView;

  @NonNull
  public final LinearLayout atbBarContainer;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final RelativeLayout favoriteContainer;

  @NonNull
  public final ZuButton filterButton;

  @NonNull
  public final ImageView shareButton;

  /**
   * Private; bind calls it only when no lookup returned null.
   */
  private SectionAtbInteractionBarBinding(@NonNull ATBInteractionBarView rootView,
      @NonNull LinearLayout atbBarContainer, @NonNull FavoriteButton favoriteButton,
      @NonNull RelativeLayout favoriteContainer, @NonNull ZuButton filterButton,
      @NonNull ImageView shareButton) {
    this.rootView = rootView;
    this.atbBarContainer = atbBarContainer;
    this.favoriteButton = favoriteButton;
    this.favoriteContainer = favoriteContainer;
    this.filterButton = filterButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ATBInteractionBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAtbInteractionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAtbInteractionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root instead of the parent, so bind gets the
    // right view; attaching is done separately below.
    View root = inflater.inflate(R.layout.section_atb_interaction_bar, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAtbInteractionBarBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception below can name the view that failed.
    int id;
    missingId: {
      // Stops at the first missing view. For example, with favorite_button and share_button both
      // absent, only favorite_button is reported.
      id = R.id.atb_bar_container;
      LinearLayout atbBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (atbBarContainer == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.favorite_container;
      RelativeLayout favoriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteContainer == null) {
        break missingId;
      }

      id = R.id.filter_button;
      ZuButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      // Typed as ImageView, so a share view with this id must be an ImageView or a subclass, or
      // the assignment throws ClassCastException.
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast can still throw if the root is
      // not the bar view class.
      return new SectionAtbInteractionBarBinding((ATBInteractionBarView) rootView, atbBarContainer,
          favoriteButton, favoriteContainer, filterButton, shareButton);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
