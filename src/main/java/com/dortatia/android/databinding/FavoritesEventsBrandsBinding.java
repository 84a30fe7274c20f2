/*
 * Binds one row of the favorites_events_brands layout, a ConstraintLayout root with a divider, a
 * ZuImageView, a name TextView and an HtmlTextView, to typed fields. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks the children up in a fixed order and
 * builds the binding only if all four are found. favoriteItemRow and getRoot return the same root
 * view.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FavoritesEventsBrandsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so no widget-specific cast is applied to the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout favoriteItemRow;

  @NonNull
  public final ZuImageView favoritesRecyclerImage;

  @NonNull
  public final TextView favoritesRecyclerItemName;

  @NonNull
  public final HtmlTextView favoritesRemove;

  private FavoritesEventsBrandsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout favoriteItemRow, @NonNull ZuImageView favoritesRecyclerImage,
      @NonNull TextView favoritesRecyclerItemName, @NonNull HtmlTextView favoritesRemove) {
    this.rootView = rootView;
    this.divider = divider;
    this.favoriteItemRow = favoriteItemRow;
    this.favoritesRecyclerImage = favoritesRecyclerImage;
    this.favoritesRecyclerItemName = favoritesRecyclerItemName;
    this.favoritesRemove = favoritesRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesEventsBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesEventsBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters because attachToParent is passed as
    // false. Attaching happens through addView, and only when requested.
    View root = inflater.inflate(R.layout.favorites_events_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesEventsBrandsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress and is read only after a lookup fails.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is checked before the root is cast. A missing divider is therefore reported by
      // ID even when the root is not a ConstraintLayout.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      // Casts the root itself. A root of another type throws ClassCastException here, but only
      // after the divider was found.
      ConstraintLayout favoriteItemRow = (ConstraintLayout) rootView;

      id = R.id.favorites_recycler_image;
      ZuImageView favoritesRecyclerImage = ViewBindings.findChildViewById(rootView, R.id.favorites_recycler_image);
      if (favoritesRecyclerImage == null) {
        break missingId;
      }

      id = R.id.favorites_recycler_item_name;
      TextView favoritesRecyclerItemName = ViewBindings.findChildViewById(rootView, R.id.favorites_recycler_item_name);
      if (favoritesRecyclerItemName == null) {
        break missingId;
      }

      id = R.id.favorites_remove;
      HtmlTextView favoritesRemove = ViewBindings.findChildViewById(rootView, R.id.favorites_remove);
      if (favoritesRemove == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. rootView and favoriteItemRow are passed the
      // same object.
      return new FavoritesEventsBrandsBinding((ConstraintLayout) rootView, divider,
          favoriteItemRow, favoritesRecyclerImage, favoritesRecyclerItemName, favoritesRemove);
    }
    // Only the first missing view in lookup order is reported, for example
    // "com.dortatia.android:id/favorites_remove".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
