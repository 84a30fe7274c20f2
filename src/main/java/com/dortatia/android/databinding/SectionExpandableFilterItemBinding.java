/*
 * Binds the section_expandable_filter_item layout: a LinearLayout root holding a CheckBox and an
 * HtmlTextView title. bind looks up the checkbox, then casts the root, then looks up the title, so
 * the error reported depends on that order. The root also serves as expandableFilterItemContainer.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionExpandableFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain CheckBox. Its checked state is neither set nor read anywhere in this class, so callers
   * own it.
   */
  @NonNull
  public final CheckBox expandableFilterItemCheckbox;

  @NonNull
  public final LinearLayout expandableFilterItemContainer;

  @NonNull
  public final HtmlTextView expandableFilterItemTitle;

  /**
   * Private, so every instance comes from bind with both child lookups checked.
   */
  private SectionExpandableFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox expandableFilterItemCheckbox,
      @NonNull LinearLayout expandableFilterItemContainer,
      @NonNull HtmlTextView expandableFilterItemTitle) {
    this.rootView = rootView;
    this.expandableFilterItemCheckbox = expandableFilterItemCheckbox;
    this.expandableFilterItemContainer = expandableFilterItemContainer;
    this.expandableFilterItemTitle = expandableFilterItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionExpandableFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionExpandableFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching happens below, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.section_expandable_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionExpandableFilterItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.expandable_filter_item_checkbox;
      // Looked up first, so a missing checkbox is reported even when the title is missing too, and
      // before the root's type is checked.
      CheckBox expandableFilterItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (expandableFilterItemCheckbox == null) {
        break missingId;
      }

      // Cast between the two lookups. A wrong root type throws ClassCastException only once the
      // checkbox was found, and before the title is checked.
      LinearLayout expandableFilterItemContainer = (LinearLayout) rootView;

      id = R.id.expandable_filter_item_title;
      // Assigned to an HtmlTextView, so a view of another type under this id throws
      // ClassCastException instead of the missing-view error.
      HtmlTextView expandableFilterItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandableFilterItemTitle == null) {
        break missingId;
      }

      return new SectionExpandableFilterItemBinding((LinearLayout) rootView,
          expandableFilterItemCheckbox, expandableFilterItemContainer, expandableFilterItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
