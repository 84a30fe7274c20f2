/*
 * Binds the section_express_checkout_button layout: a ConstraintLayout root with one
 * AppCompatImageView child. bind casts the root, then finds the image by its id, throwing a
 * NullPointerException that names express_checkout_button_image if it is absent. The root is also
 * exposed as expressCheckoutButton, so listeners or visibility set on that field apply to the
 * whole button.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class SectionExpressCheckoutButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout expressCheckoutButton;

  @NonNull
  public final AppCompatImageView expressCheckoutButtonImage;

  /**
   * Private, so bind alone creates instances, and only once the image was found.
   */
  private SectionExpressCheckoutButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout expressCheckoutButton,
      @NonNull AppCompatImageView expressCheckoutButtonImage) {
    this.rootView = rootView;
    this.expressCheckoutButton = expressCheckoutButton;
    this.expressCheckoutButtonImage = expressCheckoutButtonImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionExpressCheckoutButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionExpressCheckoutButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_express_checkout_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionExpressCheckoutButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the image is checked.
      ConstraintLayout expressCheckoutButton = (ConstraintLayout) rootView;

      id = R.id.express_checkout_button_image;
      // The only lookup here. Because id is set just before it, the error below can only name the
      // image.
      AppCompatImageView expressCheckoutButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (expressCheckoutButtonImage == null) {
        break missingId;
      }

      return new SectionExpressCheckoutButtonBinding((ConstraintLayout) rootView,
          expressCheckoutButton, expressCheckoutButtonImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
