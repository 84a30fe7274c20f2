/*
 * Wraps an inflated section_swipe_v1 layout whose root is a SwipeImageV1View and returns that root
 * from getRoot; no child views are bound by ID. Both inflate overloads end in bind, which only
 * checks for null and casts.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.SwipeImageV1View;

public final class SectionSwipeV1Binding implements ViewBinding {
  @NonNull
  private final SwipeImageV1View rootView;

  private SectionSwipeV1Binding(@NonNull SwipeImageV1View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwipeImageV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSwipeV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSwipeV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the view is not attached. Attaching happens
    // on the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.section_swipe_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSwipeV1Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    return new SectionSwipeV1Binding((SwipeImageV1View) rootView);
  }
}
