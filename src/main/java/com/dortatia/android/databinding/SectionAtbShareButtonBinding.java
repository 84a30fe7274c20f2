/*
 * Inflates or wraps the share-button layout and returns typed references to its root LinearLayout
 * and its ImageView. Both inflate overloads end in bind, which finds the image by ID, casts the
 * root and builds the holder. A missing image ends in a NullPointerException that names the
 * resource.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class SectionAtbShareButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView atbShareButton;

  @NonNull
  public final LinearLayout atbShareButtonLayout;

  /**
   * Private, so instances come only from bind, after every field has been resolved to a non-null
   * view.
   */
  private SectionAtbShareButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView atbShareButton, @NonNull LinearLayout atbShareButtonLayout) {
    this.rootView = rootView;
    this.atbShareButton = atbShareButton;
    this.atbShareButtonLayout = atbShareButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAtbShareButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAtbShareButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs for its cast, while a non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.section_atb_share_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAtbShareButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.atb_share_button;
      ImageView atbShareButton = ViewBindings.findChildViewById(rootView, id);
      if (atbShareButton == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root is taken by cast instead; this
      // throws ClassCastException if bind gets some other view type.
      LinearLayout atbShareButtonLayout = (LinearLayout) rootView;

      return new SectionAtbShareButtonBinding((LinearLayout) rootView, atbShareButton,
          atbShareButtonLayout);
    }
    // id still holds the failed lookup, giving e.g. "Missing required view with ID:
    // com.dortatia.android:id/atb_share_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
