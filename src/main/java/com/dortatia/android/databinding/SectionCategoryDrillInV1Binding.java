/*
 * Binds the section_category_drill_in_v1 layout, whose root is a CategoryDrillInV1View holding an
 * image and two HTML text views. inflate builds the tree and passes it to bind, which casts the
 * root, finds the three children and returns a binding, or throws naming the first missing child.
 * The binding exposes the root twice, through getRoot and as categoryDrillInV1Container.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CategoryDrillInV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCategoryDrillInV1Binding implements ViewBinding {
  @NonNull
  private final CategoryDrillInV1View rootView;

  /**
   * Same object as rootView: bind fills both from the cast root, so this field is the root itself,
   * not a child.
   */
  @NonNull
  public final CategoryDrillInV1View categoryDrillInV1Container;

  @NonNull
  public final ImageView categoryDrillInV3Image;

  @NonNull
  public final HtmlTextView categoryDrillInV3RightSpan;

  @NonNull
  public final HtmlTextView categoryDrillInV3Title;

  private SectionCategoryDrillInV1Binding(@NonNull CategoryDrillInV1View rootView,
      @NonNull CategoryDrillInV1View categoryDrillInV1Container,
      @NonNull ImageView categoryDrillInV3Image,
      @NonNull HtmlTextView categoryDrillInV3RightSpan,
      @NonNull HtmlTextView categoryDrillInV3Title) {
    this.rootView = rootView;
    this.categoryDrillInV1Container = categoryDrillInV1Container;
    this.categoryDrillInV3Image = categoryDrillInV3Image;
    this.categoryDrillInV3RightSpan = categoryDrillInV3RightSpan;
    this.categoryDrillInV3Title = categoryDrillInV3Title;
  }

  @Override
  @NonNull
  public CategoryDrillInV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCategoryDrillInV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCategoryDrillInV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done below and requires a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.section_category_drill_in_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCategoryDrillInV1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of another type throws ClassCastException
      // before a missing child could be reported.
      CategoryDrillInV1View categoryDrillInV1Container = (CategoryDrillInV1View) rootView;

      // Lookups follow field order, and a null breaks out with id left on that view. For example,
      // a missing categoryDrillInV3RightSpan puts its name in the message, and
      // categoryDrillInV3Title is never searched.
      id = R.id.categoryDrillInV3Image;
      ImageView categoryDrillInV3Image = ViewBindings.findChildViewById(rootView, id);
      if (categoryDrillInV3Image == null) {
        break missingId;
      }

      id = R.id.categoryDrillInV3RightSpan;
      HtmlTextView categoryDrillInV3RightSpan = ViewBindings.findChildViewById(rootView, id);
      if (categoryDrillInV3RightSpan == null) {
        break missingId;
      }

      id = R.id.categoryDrillInV3Title;
      HtmlTextView categoryDrillInV3Title = ViewBindings.findChildViewById(rootView, id);
      if (categoryDrillInV3Title == null) {
        break missingId;
      }

      return new SectionCategoryDrillInV1Binding((CategoryDrillInV1View) rootView,
          categoryDrillInV1Container, categoryDrillInV3Image, categoryDrillInV3RightSpan,
          categoryDrillInV3Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
