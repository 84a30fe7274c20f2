/*
 * Binds the section_filter_item layout: a RelativeLayout root holding a CheckBox and an
 * HtmlTextView title. inflate builds the tree and delegates to bind. bind resolves the checkbox
 * and then the title, exposing the root as filterItemContainer as well as through getRoot. The
 * first missing id aborts binding with its resource name.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionFilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox filterItemCheckbox;

  @NonNull
  public final RelativeLayout filterItemContainer;

  @NonNull
  public final HtmlTextView filterItemTitle;

  private SectionFilterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox filterItemCheckbox, @NonNull RelativeLayout filterItemContainer,
      @NonNull HtmlTextView filterItemTitle) {
    this.rootView = rootView;
    this.filterItemCheckbox = filterItemCheckbox;
    this.filterItemContainer = filterItemContainer;
    this.filterItemTitle = filterItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_filter_item, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFilterItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.filter_item_checkbox;
      // Looked up before the root is cast. A root that is not a RelativeLayout and also lacks
      // filter_item_checkbox is reported as a missing view, not as a ClassCastException.
      CheckBox filterItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (filterItemCheckbox == null) {
        break missingId;
      }

      // The root itself serves as the container, so no lookup happens. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout filterItemContainer = (RelativeLayout) rootView;

      id = R.id.filter_item_title;
      // Only reached once the checkbox and the root cast have succeeded; null here breaks out and
      // names filter_item_title.
      HtmlTextView filterItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTitle == null) {
        break missingId;
      }

      return new SectionFilterItemBinding((RelativeLayout) rootView, filterItemCheckbox,
          filterItemContainer, filterItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
