/*
 * Binds the section_expandable_filter_divider layout: a LinearLayout root holding one divider view
 * found by the divider_line id. bind checks that child first and only then casts the root. The
 * root is exposed both through getRoot and as expandableFilterDivider.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class SectionExpandableFilterDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout expandableFilterDivider;

  private SectionExpandableFilterDividerBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerLine, @NonNull LinearLayout expandableFilterDivider) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.expandableFilterDivider = expandableFilterDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionExpandableFilterDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionExpandableFilterDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_expandable_filter_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionExpandableFilterDividerBinding bind(@NonNull View rootView) {
    // Only one id is ever stored here, so the error below can name nothing but divider_line.
    int id;
    missingId: {
      id = R.id.divider_line;
      // The only lookup that can lead to the missing-view error. A non-null result of any view
      // type is accepted, since the field is a plain View.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // Same object as rootView. A root of another type throws ClassCastException here, but only
      // after the divider_line check has passed.
      LinearLayout expandableFilterDivider = (LinearLayout) rootView;

      return new SectionExpandableFilterDividerBinding((LinearLayout) rootView, dividerLine,
          expandableFilterDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
