/*
 * Wraps the section_cart_full layout, which exposes no child views, so bind only checks and casts
 * the root. inflate creates the tree and passes it straight to bind; the holder's only state is
 * the root LinearLayout.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class SectionCartFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SectionCartFullBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_cart_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartFullBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so this null check is the only guard; a non-LinearLayout
    // root throws ClassCastException on the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SectionCartFullBinding((LinearLayout) rootView);
  }
}
