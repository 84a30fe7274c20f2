/*
 * Wraps the favorites screen layout so callers reach its list, its three radio buttons, their
 * radio group and a container through typed fields instead of repeated lookups. Either inflate
 * overload builds the layout and hands its root to bind, or a caller can run bind on a view that
 * is already inflated. bind resolves each child by id in a fixed order and throws as soon as one
 * is absent, so a returned binding never holds a null field. The root must be an AppStatusView,
 * since bind casts it.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;

public final class FragmentMyFavoritesBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  @NonNull
  public final RecyclerView favItemRecyclerView;

  @NonNull
  public final RadioButton favoritesBrandsButton;

  @NonNull
  public final RadioGroup favoritesControlButtons;

  @NonNull
  public final RadioButton favoritesEventsButton;

  @NonNull
  public final RadioButton favoritesProductsButton;

  @NonNull
  public final AppStatusView fragmentMyFavorites;

  @NonNull
  public final LinearLayout myFavoritesContainer;

  private FragmentMyFavoritesBinding(@NonNull AppStatusView rootView,
      @NonNull RecyclerView favItemRecyclerView, @NonNull RadioButton favoritesBrandsButton,
      @NonNull RadioGroup favoritesControlButtons, @NonNull RadioButton favoritesEventsButton,
      @NonNull RadioButton favoritesProductsButton, @NonNull AppStatusView fragmentMyFavorites,
      @NonNull LinearLayout myFavoritesContainer) {
    this.rootView = rootView;
    this.favItemRecyclerView = favItemRecyclerView;
    this.favoritesBrandsButton = favoritesBrandsButton;
    this.favoritesControlButtons = favoritesControlButtons;
    this.favoritesEventsButton = favoritesEventsButton;
    this.favoritesProductsButton = favoritesProductsButton;
    this.fragmentMyFavorites = fragmentMyFavorites;
    this.myFavoritesContainer = myFavoritesContainer;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below makes inflate return the layout root rather than
    // parent; callers passing attachToParent true must therefore also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFavoritesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break leaves this block, skipping the return and falling through to the exception with id
    // still naming the failed lookup; if only favorites_events_button is absent, the first three
    // lookups succeed and the message names that id.
    missingId: {
      id = R.id.fav_item_recycler_view;
      RecyclerView favItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.favorites_brands_button;
      RadioButton favoritesBrandsButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesBrandsButton == null) {
        break missingId;
      }

      id = R.id.favorites_control_buttons;
      RadioGroup favoritesControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (favoritesControlButtons == null) {
        break missingId;
      }

      id = R.id.favorites_events_button;
      RadioButton favoritesEventsButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEventsButton == null) {
        break missingId;
      }

      id = R.id.favorites_products_button;
      RadioButton favoritesProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesProductsButton == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup because it is rootView itself; a root of another type
      // throws ClassCastException here instead of the missing-view exception.
      AppStatusView fragmentMyFavorites = (AppStatusView) rootView;

      id = R.id.my_favorites_container;
      LinearLayout myFavoritesContainer = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesContainer == null) {
        break missingId;
      }

      return new FragmentMyFavoritesBinding((AppStatusView) rootView, favItemRecyclerView,
          favoritesBrandsButton, favoritesControlButtons, favoritesEventsButton,
          favoritesProductsButton, fragmentMyFavorites, myFavoritesContainer);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
