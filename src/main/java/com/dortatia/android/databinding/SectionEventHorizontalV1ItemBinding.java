/*
 * Wraps the section_event_horizontal_v1_item layout, whose root is a CoordinatorLayout and whose
 * children are not exposed. Both inflate overloads end in bind, which only checks the root for
 * null and casts it.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class SectionEventHorizontalV1ItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private SectionEventHorizontalV1ItemBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEventHorizontalV1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionEventHorizontalV1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params from that
    // parent, while addView below does the attaching only on request.
    View root = inflater.inflate(R.layout.section_event_horizontal_v1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionEventHorizontalV1ItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new SectionEventHorizontalV1ItemBinding((CoordinatorLayout) rootView);
  }
}
