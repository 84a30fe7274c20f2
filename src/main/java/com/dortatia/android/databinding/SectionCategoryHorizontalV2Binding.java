/*
 * Wraps an inflated horizontal category section and exposes its parts as typed fields: a
 * CategoryHorizontalV2View root that holds a SectionsRecyclerViewImpl. The inflate overloads build
 * the view tree from section_category_horizontal_v2 and hand it to bind. bind locates the recycler
 * child and constructs the binding, or throws if that child is absent. Callers can only get an
 * instance through inflate or bind, because the constructor is private.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CategoryHorizontalV2View;
import com.dortatia.android.sections.view.SectionsRecyclerViewImpl;

public final class SectionCategoryHorizontalV2Binding implements ViewBinding {
  @NonNull
  private final CategoryHorizontalV2View rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final CategoryHorizontalV2View categoryContainerV2;

  @NonNull
  public final SectionsRecyclerViewImpl categoryContainerV2RecyclerView;

  private SectionCategoryHorizontalV2Binding(@NonNull CategoryHorizontalV2View rootView,
      @NonNull CategoryHorizontalV2View categoryContainerV2,
      @NonNull SectionsRecyclerViewImpl categoryContainerV2RecyclerView) {
    this.rootView = rootView;
    this.categoryContainerV2 = categoryContainerV2;
    this.categoryContainerV2RecyclerView = categoryContainerV2RecyclerView;
  }

  @Override
  @NonNull
  public CategoryHorizontalV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCategoryHorizontalV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCategoryHorizontalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // parent type without adding the view. Attaching happens on the next lines, so parent must be
    // non-null whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.section_category_horizontal_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCategoryHorizontalV2Binding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root of another type fails with
      // ClassCastException rather than with the missing-id message.
      CategoryHorizontalV2View categoryContainerV2 = (CategoryHorizontalV2View) rootView;
      id = R.id.category_container_v2_recycler_view;
      SectionsRecyclerViewImpl categoryContainerV2RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainerV2RecyclerView == null) {
        break missingId;
      }

      return new SectionCategoryHorizontalV2Binding((CategoryHorizontalV2View) rootView,
          categoryContainerV2, categoryContainerV2RecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
