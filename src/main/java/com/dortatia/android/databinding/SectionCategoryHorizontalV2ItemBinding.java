/*
 * Wraps an inflated category item row: a LinearLayout root holding an image, an HTML label and a
 * selection circle, each exposed as a non-null typed field. inflate builds the tree from
 * section_category_horizontal_v2_item and delegates to bind. bind checks the three children in a
 * fixed order and constructs the binding only when all of them are present.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.SelectedCircularImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCategoryHorizontalV2ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout categoryItemV2;

  @NonNull
  public final AppCompatImageView categoryItemV2Image;

  @NonNull
  public final HtmlTextView categoryItemV2Label;

  @NonNull
  public final SelectedCircularImageView categoryItemV2SelectedCircle;

  private SectionCategoryHorizontalV2ItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryItemV2, @NonNull AppCompatImageView categoryItemV2Image,
      @NonNull HtmlTextView categoryItemV2Label,
      @NonNull SelectedCircularImageView categoryItemV2SelectedCircle) {
    this.rootView = rootView;
    this.categoryItemV2 = categoryItemV2;
    this.categoryItemV2Image = categoryItemV2Image;
    this.categoryItemV2Label = categoryItemV2Label;
    this.categoryItemV2SelectedCircle = categoryItemV2SelectedCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCategoryHorizontalV2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCategoryHorizontalV2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Calling with attachToParent true and a null
    // parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.section_category_horizontal_v2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCategoryHorizontalV2ItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      LinearLayout categoryItemV2 = (LinearLayout) rootView;
      // Lookups run image, then label, then circle, and id always holds the id of the latest
      // lookup. When several children are missing, the message therefore names the first one in
      // that order. For example, with the label and circle both absent, the image check passes, id
      // becomes category_item_v2_label, the null check breaks, and the error reports that label
      // id.
      id = R.id.category_item_v2_image;
      AppCompatImageView categoryItemV2Image = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemV2Image == null) {
        break missingId;
      }

      id = R.id.category_item_v2_label;
      HtmlTextView categoryItemV2Label = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemV2Label == null) {
        break missingId;
      }

      id = R.id.category_item_v2_selected_circle;
      SelectedCircularImageView categoryItemV2SelectedCircle = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemV2SelectedCircle == null) {
        break missingId;
      }

      return new SectionCategoryHorizontalV2ItemBinding((LinearLayout) rootView, categoryItemV2,
          categoryItemV2Image, categoryItemV2Label, categoryItemV2SelectedCircle);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
