/*
 * Binds the favorites_header layout, a ConstraintLayout root holding an HtmlTextView and an
 * ImageView, to typed fields. Both inflate overloads inflate the layout and then call bind, which
 * casts the root and looks up the two children. If a child is missing, bind throws instead of
 * returning a partial binding. favoritesHeaderContainer and getRoot are the same view.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FavoritesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, as cast in bind, not a separate child.
   */
  @NonNull
  public final ConstraintLayout favoritesHeaderContainer;

  @NonNull
  public final HtmlTextView favoritesHeaderCopy;

  @NonNull
  public final ImageView favoritesHeaderImage;

  private FavoritesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout favoritesHeaderContainer,
      @NonNull HtmlTextView favoritesHeaderCopy, @NonNull ImageView favoritesHeaderImage) {
    this.rootView = rootView;
    this.favoritesHeaderContainer = favoritesHeaderContainer;
    this.favoritesHeaderCopy = favoritesHeaderCopy;
    this.favoritesHeaderImage = favoritesHeaderImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only contributes layout parameters. addView attaches
    // the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.favorites_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesHeaderBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
    // before child IDs are checked.
    ConstraintLayout favoritesHeaderContainer = (ConstraintLayout) rootView;

    int id;
    // The copy is looked up first and then the image. When a lookup returns null, control jumps
    // past the return, and id still names the view that was not found.
    missingId: {
      id = R.id.favorites_header_copy;
      HtmlTextView favoritesHeaderCopy = ViewBindings.findChildViewById(rootView, R.id.favorites_header_copy);
      if (favoritesHeaderCopy == null) {
        break missingId;
      }

      id = R.id.favorites_header_image;
      ImageView favoritesHeaderImage = ViewBindings.findChildViewById(rootView, R.id.favorites_header_image);
      if (favoritesHeaderImage == null) {
        break missingId;
      }

      // Both children were found, so every constructor argument is non-null.
      return new FavoritesHeaderBinding((ConstraintLayout) rootView, favoritesHeaderContainer,
          favoritesHeaderCopy, favoritesHeaderImage);
    }
    // For example, "com.dortatia.android:id/favorites_header_image" when the copy exists but the
    // image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
