/*
 * Binds the section_category_horizontal_v1_item layout, a LinearLayout root with an image and a
 * text label, into final typed fields. inflate builds the tree and calls bind, which requires both
 * children and throws naming the first that is absent. On success the root is stored twice, as
 * rootView and as categoryContainer.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class SectionCategoryHorizontalV1ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself, not a child, so changes to it affect the view
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout categoryContainer;

  @NonNull
  public final ImageView sectionCategoryHorizontalImage;

  @NonNull
  public final AppCompatTextView sectionCategoryHorizontalLabel;

  private SectionCategoryHorizontalV1ItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryContainer,
      @NonNull ImageView sectionCategoryHorizontalImage,
      @NonNull AppCompatTextView sectionCategoryHorizontalLabel) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.sectionCategoryHorizontalImage = sectionCategoryHorizontalImage;
    this.sectionCategoryHorizontalLabel = sectionCategoryHorizontalLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCategoryHorizontalV1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCategoryHorizontalV1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent; the addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_category_horizontal_v1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCategoryHorizontalV1ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before missing children are checked.
      LinearLayout categoryContainer = (LinearLayout) rootView;

      // If the image is absent, id still holds its id at the break and the label is never
      // searched; if only the label is absent, the message names the label.
      id = R.id.section_category_horizontal_image;
      ImageView sectionCategoryHorizontalImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionCategoryHorizontalImage == null) {
        break missingId;
      }

      id = R.id.section_category_horizontal_label;
      AppCompatTextView sectionCategoryHorizontalLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionCategoryHorizontalLabel == null) {
        break missingId;
      }

      return new SectionCategoryHorizontalV1ItemBinding((LinearLayout) rootView, categoryContainer,
          sectionCategoryHorizontalImage, sectionCategoryHorizontalLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
