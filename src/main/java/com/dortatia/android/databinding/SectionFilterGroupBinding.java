/*
 * Binds the section_filter_group layout: a LinearLayout root with a title and a results count,
 * both HtmlTextViews. inflate builds the tree and delegates to bind. bind treats the root as
 * filterGroupContainer and then finds the two text views in order. bind fails on the first missing
 * id.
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionFilterGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterGroupContainer;

  @NonNull
  public final HtmlTextView filterGroupTitle;

  @NonNull
  public final HtmlTextView resultsCount;

  private SectionFilterGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterGroupContainer, @NonNull HtmlTextView filterGroupTitle,
      @NonNull HtmlTextView resultsCount) {
    this.rootView = rootView;
    this.filterGroupContainer = filterGroupContainer;
    this.filterGroupTitle = filterGroupTitle;
    this.resultsCount = resultsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_filter_group, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFilterGroupBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      // The container is the root, and the cast runs before any lookup. A root that is not a
      // LinearLayout throws ClassCastException here, even if children are missing.
      LinearLayout filterGroupContainer = (LinearLayout) rootView;

      // Checked before results_count, so if both are absent, filter_group_title is the one named.
      id = R.id.filter_group_title;
      HtmlTextView filterGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterGroupTitle == null) {
        break missingId;
      }

      id = R.id.results_count;
      HtmlTextView resultsCount = ViewBindings.findChildViewById(rootView, id);
      if (resultsCount == null) {
        break missingId;
      }

      // filterGroupContainer and the root passed here are the same object, so getRoot and the
      // field are interchangeable.
      return new SectionFilterGroupBinding((LinearLayout) rootView, filterGroupContainer,
          filterGroupTitle, resultsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
