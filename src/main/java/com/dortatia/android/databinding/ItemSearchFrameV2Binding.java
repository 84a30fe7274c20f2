/*
 * Binds the item_search_frame_v2 layout, which has no child views to look up, so the binding holds
 * only its FrameLayout root. inflate builds the tree and bind wraps it.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class ItemSearchFrameV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemSearchFrameV2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFrameV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFrameV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, and attaching is done separately. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_frame_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFrameV2Binding bind(@NonNull View rootView) {
    // With no child lookups, a null rootView would otherwise fail only at the cast or later, so it
    // is rejected here with the message rootView. A root that is not a FrameLayout throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSearchFrameV2Binding((FrameLayout) rootView);
  }
}
