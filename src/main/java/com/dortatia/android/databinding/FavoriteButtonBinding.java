/*
 * Binds a favorite button layout that is inflated directly into a caller's container, pairing an
 * HtmlTextView with a FavoriteSwitcherView. inflate requires a parent, adds the layout to it and
 * binds that parent, so getRoot returns the container; bind throws naming the first of the two ids
 * it cannot find.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.FavoriteSwitcherView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FavoriteButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HtmlTextView favoriteSpan;

  @NonNull
  public final FavoriteSwitcherView favoriteSwitcher;

  private FavoriteButtonBinding(@NonNull View rootView, @NonNull HtmlTextView favoriteSpan,
      @NonNull FavoriteSwitcherView favoriteSwitcher) {
    this.rootView = rootView;
    this.favoriteSpan = favoriteSpan;
    this.favoriteSwitcher = favoriteSwitcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the layout could not be added anywhere and bind would have no root to
    // search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.favorite_button, parent);
    return bind(parent);
  }

  @NonNull
  public static FavoriteButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // favorite_span is checked first, so when both views are missing the message names
    // favorite_span; favorite_switcher is reported only when the span was found.
    missingId: {
      id = R.id.favorite_span;
      HtmlTextView favoriteSpan = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSpan == null) {
        break missingId;
      }

      id = R.id.favorite_switcher;
      FavoriteSwitcherView favoriteSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSwitcher == null) {
        break missingId;
      }

      return new FavoriteButtonBinding(rootView, favoriteSpan, favoriteSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
