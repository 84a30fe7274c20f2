/*
 * Wraps an inflated section_swipe_v2 layout whose root is a SwipeImageV2View and returns that root
 * from getRoot; no child views are bound by ID. Both inflate overloads end in bind, which rejects
 * null and then casts.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.SwipeImageV2View;

public final class SectionSwipeV2Binding implements ViewBinding {
  @NonNull
  private final SwipeImageV2View rootView;

  private SectionSwipeV2Binding(@NonNull SwipeImageV2View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwipeImageV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSwipeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSwipeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view. Attaching is done just below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.section_swipe_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSwipeV2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a SwipeImageV2View.
    return new SectionSwipeV2Binding((SwipeImageV2View) rootView);
  }
}
