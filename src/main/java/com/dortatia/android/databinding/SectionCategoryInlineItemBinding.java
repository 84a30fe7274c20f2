/*
 * Wraps an inflated inline category item: a LinearLayout root with a fixed-aspect image, a text
 * label and an embedded header. The header's own children are bound through
 * SectionHeaderV1Binding. inflate builds the tree from section_category_inline_item and calls
 * bind. bind finds each child, binds the header subtree, and only then creates this binding.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuFixedAspectRatioImageView;

public final class SectionCategoryInlineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZuFixedAspectRatioImageView sectionCategoryInlineImage;

  @NonNull
  public final LinearLayout sectionCategoryInlineItem;

  @NonNull
  public final AppCompatTextView sectionCategoryInlineLabel;

  /**
   * Holds a nested binding for the header subtree rather than a bare view, so the header's
   * children are reached through this field.
   */
  @NonNull
  public final SectionHeaderV1Binding sectionHeaderContainer;

  private SectionCategoryInlineItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZuFixedAspectRatioImageView sectionCategoryInlineImage,
      @NonNull LinearLayout sectionCategoryInlineItem,
      @NonNull AppCompatTextView sectionCategoryInlineLabel,
      @NonNull SectionHeaderV1Binding sectionHeaderContainer) {
    this.rootView = rootView;
    this.sectionCategoryInlineImage = sectionCategoryInlineImage;
    this.sectionCategoryInlineItem = sectionCategoryInlineItem;
    this.sectionCategoryInlineLabel = sectionCategoryInlineLabel;
    this.sectionHeaderContainer = sectionHeaderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCategoryInlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCategoryInlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.section_category_inline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCategoryInlineItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The image lookup comes before the root cast, so a missing image is reported by id even
      // when the root is not a LinearLayout. The cast can only fail once the image has been found.
      id = R.id.section_category_inline_image;
      ZuFixedAspectRatioImageView sectionCategoryInlineImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionCategoryInlineImage == null) {
        break missingId;
      }

      // This is the same object that becomes rootView in the constructor call below.
      LinearLayout sectionCategoryInlineItem = (LinearLayout) rootView;

      id = R.id.section_category_inline_label;
      AppCompatTextView sectionCategoryInlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionCategoryInlineLabel == null) {
        break missingId;
      }

      id = R.id.section_header_container;
      View sectionHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderContainer == null) {
        break missingId;
      }
      // Delegates to the header's own bind, which can throw for a child missing inside the header.
      // That exception propagates unchanged; only the three lookups above use the break path to
      // the message at the end.
      SectionHeaderV1Binding binding_sectionHeaderContainer = SectionHeaderV1Binding.bind(sectionHeaderContainer);

      return new SectionCategoryInlineItemBinding((LinearLayout) rootView,
          sectionCategoryInlineImage, sectionCategoryInlineItem, sectionCategoryInlineLabel,
          binding_sectionHeaderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
