/*
 * Wraps a layout whose single view is an ImageView, so the binding's root and its one public
 * field, categoryButton, are the same object. inflate produces the view from
 * R.layout.category_button, and bind only checks for null and casts. There is no id lookup and no
 * missing-view message.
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

public final class CategoryButtonBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView categoryButton;

  private CategoryButtonBinding(@NonNull ImageView rootView, @NonNull ImageView categoryButton) {
    this.rootView = rootView;
    this.categoryButton = categoryButton;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryButtonBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check the binding would hold null; the check
    // fails early with the name "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView categoryButton = (ImageView) rootView;

    return new CategoryButtonBinding((ImageView) rootView, categoryButton);
  }
}
