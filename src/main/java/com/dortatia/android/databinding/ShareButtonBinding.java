/*
 * Wraps a layout made of one ImageButton and exposes it twice, as the private root returned by
 * getRoot and as the public shareButton field, which are the same object.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class ShareButtonBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton shareButton;

  private ShareButtonBinding(@NonNull ImageButton rootView, @NonNull ImageButton shareButton) {
    this.rootView = rootView;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, and addView attaches when attachToParent is true; a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.share_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root itself rather than a child, so no id lookup is made and no
    // missing-view error can occur. A root of another type throws ClassCastException.
    ImageButton shareButton = (ImageButton) rootView;

    return new ShareButtonBinding((ImageButton) rootView, shareButton);
  }
}
