/*
 * Binds the favorites_empty layout, whose root is a LinearLayout, to typed fields for two
 * HtmlTextView texts and a ZuButton. Both inflate overloads inflate the layout and pass the root
 * to bind, and bind builds the binding only when every required child is found. The root is
 * exposed twice, through getRoot and through emptyFavoritesContainer, and both refer to the same
 * view.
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
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FavoritesEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyFavoritesContainer;

  @NonNull
  public final HtmlTextView emptyText1;

  @NonNull
  public final HtmlTextView emptyText2;

  @NonNull
  public final ZuButton startShoppingButton;

  /**
   * Private, so instances come only from bind, which passes non-null views for every argument.
   */
  private FavoritesEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyFavoritesContainer, @NonNull HtmlTextView emptyText1,
      @NonNull HtmlTextView emptyText2, @NonNull ZuButton startShoppingButton) {
    this.rootView = rootView;
    this.emptyFavoritesContainer = emptyFavoritesContainer;
    this.emptyText1 = emptyText1;
    this.emptyText2 = emptyText2;
    this.startShoppingButton = startShoppingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use parent for layout parameters
    // without adding the view. addView below attaches the view only when the caller asks for it.
    View root = inflater.inflate(R.layout.favorites_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesEmptyBinding bind(@NonNull View rootView) {
    // The root is cast before any child lookup, so a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout emptyFavoritesContainer = (LinearLayout) rootView;

    // id holds the ID of the lookup in progress, so the code after the labeled block can name the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this block. Reaching the end of the block without returning
    // means a required child is missing.
    missingId: {
      id = R.id.empty_text_1;
      HtmlTextView emptyText1 = ViewBindings.findChildViewById(rootView, R.id.empty_text_1);
      if (emptyText1 == null) {
        break missingId;
      }

      id = R.id.empty_text_2;
      HtmlTextView emptyText2 = ViewBindings.findChildViewById(rootView, R.id.empty_text_2);
      if (emptyText2 == null) {
        break missingId;
      }

      id = R.id.start_shopping_button;
      ZuButton startShoppingButton = ViewBindings.findChildViewById(rootView, R.id.start_shopping_button);
      if (startShoppingButton == null) {
        break missingId;
      }

      return new FavoritesEmptyBinding((LinearLayout) rootView, emptyFavoritesContainer, emptyText1,
          emptyText2, startShoppingButton);
    }
    // For example, "com.dortatia.android:id/empty_text_2" when only the second text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
