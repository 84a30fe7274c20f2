/*
 * Binds the section_filter_bar_v1 layout, a TabBarView root containing a Guideline and a material
 * TabLayout. inflate builds the tree and passes it to bind, which resolves the guideline first and
 * then the tab layout. A missing child stops bind with its resource name.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dortatia.android.R;
import com.dortatia.android.sections.view.TabBarView;

public final class SectionFilterBarV1Binding implements ViewBinding {
  @NonNull
  private final TabBarView rootView;

  /**
   * A Guideline is a ConstraintLayout helper that is not drawn. Having it bound lets code
   * reposition it at runtime.
   */
  @NonNull
  public final Guideline tabGuideline;

  @NonNull
  public final TabLayout tabLayout;

  private SectionFilterBarV1Binding(@NonNull TabBarView rootView, @NonNull Guideline tabGuideline,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabGuideline = tabGuideline;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public TabBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFilterBarV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFilterBarV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_filter_bar_v1, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFilterBarV1Binding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so with both ids absent, tab_guideline is the one reported.
      id = R.id.tab_guideline;
      Guideline tabGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tabGuideline == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a TabBarView or the cast throws ClassCastException after both children
      // were found.
      return new SectionFilterBarV1Binding((TabBarView) rootView, tabGuideline, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
