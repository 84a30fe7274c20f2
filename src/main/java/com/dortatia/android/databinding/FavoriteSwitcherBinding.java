/*
 * Binds the views of a favorite switcher, a ViewAnimator and three ImageViews, added directly into
 * a caller's container. inflate places the layout into parent and binds the parent, so the
 * binding's root is that container rather than any view of this layout. bind finds the four views
 * by id, stops at the first missing one and throws with its resource name, otherwise builds the
 * binding; the binding only stores references and changes nothing about which child is shown.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class FavoriteSwitcherBinding implements ViewBinding {
  /**
   * The bound container; when created by inflate this is the parent argument.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewAnimator animatorContainer;

  @NonNull
  public final ImageView heartDisabled;

  @NonNull
  public final ImageView productLoveButtonTextOff;

  @NonNull
  public final ImageView productLoveButtonTextOn;

  private FavoriteSwitcherBinding(@NonNull View rootView,
      @NonNull ViewAnimator animatorContainer, @NonNull ImageView heartDisabled,
      @NonNull ImageView productLoveButtonTextOff, @NonNull ImageView productLoveButtonTextOn) {
    this.rootView = rootView;
    this.animatorContainer = animatorContainer;
    this.heartDisabled = heartDisabled;
    this.productLoveButtonTextOff = productLoveButtonTextOff;
    this.productLoveButtonTextOn = productLoveButtonTextOn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // Rejects null before inflating, since the parent is both the attach target and the root
      // that bind searches.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.favorite_switcher, parent);
    return bind(parent);
  }

  @NonNull
  public static FavoriteSwitcherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom and only the first miss is reported; e.g. with heart_disabled and
    // product_love_button_text_on both absent, the message names heart_disabled.
    missingId: {
      id = R.id.animator_container;
      ViewAnimator animatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (animatorContainer == null) {
        break missingId;
      }

      id = R.id.heart_disabled;
      ImageView heartDisabled = ViewBindings.findChildViewById(rootView, id);
      if (heartDisabled == null) {
        break missingId;
      }

      id = R.id.product_love_button_text_off;
      ImageView productLoveButtonTextOff = ViewBindings.findChildViewById(rootView, id);
      if (productLoveButtonTextOff == null) {
        break missingId;
      }

      id = R.id.product_love_button_text_on;
      ImageView productLoveButtonTextOn = ViewBindings.findChildViewById(rootView, id);
      if (productLoveButtonTextOn == null) {
        break missingId;
      }

      return new FavoriteSwitcherBinding(rootView, animatorContainer, heartDisabled,
          productLoveButtonTextOff, productLoveButtonTextOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
