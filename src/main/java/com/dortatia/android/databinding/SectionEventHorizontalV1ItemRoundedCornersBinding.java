/*
 * Holds the root of the section_event_horizontal_v1_item_rounded_corners layout, a CardView, and
 * exposes no child views. inflate produces the tree, and bind checks the root for null and casts
 * it to CardView before wrapping it.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class SectionEventHorizontalV1ItemRoundedCornersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private SectionEventHorizontalV1ItemRoundedCornersBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEventHorizontalV1ItemRoundedCornersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionEventHorizontalV1ItemRoundedCornersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_event_horizontal_v1_item_rounded_corners, parent, false);
    // With attachToParent true, parent must be non-null, because the view is added here rather
    // than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionEventHorizontalV1ItemRoundedCornersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated or supplied root is not a CardView.
    return new SectionEventHorizontalV1ItemRoundedCornersBinding((CardView) rootView);
  }
}
