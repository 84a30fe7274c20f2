/*
 * Binds the search section layout, rooted in a FrameLayout, to its single FloatingSearchView
 * child. inflate creates the views and hands the root to bind, which fails with the missing id if
 * the search view is absent.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.dortatia.android.R;

public final class SectionSearchV1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingSearchView floatingSearchView;

  private SectionSearchV1Binding(@NonNull FrameLayout rootView,
      @NonNull FloatingSearchView floatingSearchView) {
    this.rootView = rootView;
    this.floatingSearchView = floatingSearchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSearchV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSearchV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives LayoutParams only. Attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.section_search_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSearchV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.floating_search_view;
      // The id is looked up among descendants only, so the root itself cannot satisfy it.
      FloatingSearchView floatingSearchView = ViewBindings.findChildViewById(rootView, id);
      if (floatingSearchView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child is found, so a root of the wrong type
      // surfaces as ClassCastException here.
      return new SectionSearchV1Binding((FrameLayout) rootView, floatingSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
