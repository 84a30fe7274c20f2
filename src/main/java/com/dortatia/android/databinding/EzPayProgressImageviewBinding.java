/*
 * Wraps a layout whose only view is an ImageView root; there are no children to look up.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class EzPayProgressImageviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private EzPayProgressImageviewBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static EzPayProgressImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzPayProgressImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so root is the ImageView itself; with the flag true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ez_pay_progress_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzPayProgressImageviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new EzPayProgressImageviewBinding((ImageView) rootView);
  }
}
