/*
 * Binds the section_category_horizontal_v1 layout, with a CategoryHorizontalV1View root, a
 * LinearLayout container, a divider view and a SectionsRecyclerViewImpl. inflate creates the tree
 * and forwards it to bind, which resolves the three child ids, reuses the root as
 * categoryContainerFrameBackground and throws on the first absent child. Fields are final and
 * filled once.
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
import com.dortatia.android.sections.view.CategoryHorizontalV1View;
import com.dortatia.android.sections.view.SectionsRecyclerViewImpl;

public final class SectionCategoryHorizontalV1Binding implements ViewBinding {
  @NonNull
  private final CategoryHorizontalV1View rootView;

  @NonNull
  public final LinearLayout categoryContainer;

  /**
   * Holds the root itself, the same object getRoot returns.
   */
  @NonNull
  public final CategoryHorizontalV1View categoryContainerFrameBackground;

  @NonNull
  public final View divider;

  @NonNull
  public final SectionsRecyclerViewImpl sectionRecycler;

  private SectionCategoryHorizontalV1Binding(@NonNull CategoryHorizontalV1View rootView,
      @NonNull LinearLayout categoryContainer,
      @NonNull CategoryHorizontalV1View categoryContainerFrameBackground,
      @NonNull View divider, @NonNull SectionsRecyclerViewImpl sectionRecycler) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.categoryContainerFrameBackground = categoryContainerFrameBackground;
    this.divider = divider;
    this.sectionRecycler = sectionRecycler;
  }

  @Override
  @NonNull
  public CategoryHorizontalV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCategoryHorizontalV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCategoryHorizontalV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching is done by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.section_category_horizontal_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCategoryHorizontalV1Binding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, control breaks to the error path with id still naming the view that
    // failed. A missing divider, for instance, is reported after category_container was found, and
    // section_recycler is never looked up.
    missingId: {
      id = R.id.category_container;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing category_container is reported by name even if
      // the root has the wrong type, but once it is found, a wrong root type throws
      // ClassCastException here before divider is searched.
      CategoryHorizontalV1View categoryContainerFrameBackground = (CategoryHorizontalV1View) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.section_recycler;
      SectionsRecyclerViewImpl sectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecycler == null) {
        break missingId;
      }

      return new SectionCategoryHorizontalV1Binding((CategoryHorizontalV1View) rootView,
          categoryContainer, categoryContainerFrameBackground, divider, sectionRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
