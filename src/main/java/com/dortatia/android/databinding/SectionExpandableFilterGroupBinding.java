/*
 * Binds the section_expandable_filter_group layout: a LinearLayout root with a title and a results
 * count, both HtmlTextViews. bind casts the root first, then finds the two children in order,
 * throwing a NullPointerException that names the first absent id. The root is exposed both as
 * expandableFilterGroupContainer and through getRoot, so the two are one view.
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

public final class SectionExpandableFilterGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expandableFilterGroupContainer;

  @NonNull
  public final HtmlTextView expandableFilterGroupTitle;

  @NonNull
  public final HtmlTextView expandableResultsCount;

  /**
   * Private, so a binding exists only once bind has found both text views.
   */
  private SectionExpandableFilterGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expandableFilterGroupContainer,
      @NonNull HtmlTextView expandableFilterGroupTitle,
      @NonNull HtmlTextView expandableResultsCount) {
    this.rootView = rootView;
    this.expandableFilterGroupContainer = expandableFilterGroupContainer;
    this.expandableFilterGroupTitle = expandableFilterGroupTitle;
    this.expandableResultsCount = expandableResultsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionExpandableFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionExpandableFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the next check, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_expandable_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionExpandableFilterGroupBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException even when both children exist.
      LinearLayout expandableFilterGroupContainer = (LinearLayout) rootView;

      id = R.id.expandable_filter_group_title;
      // Checked before the count, so a layout missing both children reports
      // expandable_filter_group_title.
      HtmlTextView expandableFilterGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandableFilterGroupTitle == null) {
        break missingId;
      }

      id = R.id.expandable_results_count;
      HtmlTextView expandableResultsCount = ViewBindings.findChildViewById(rootView, id);
      if (expandableResultsCount == null) {
        break missingId;
      }

      return new SectionExpandableFilterGroupBinding((LinearLayout) rootView,
          expandableFilterGroupContainer, expandableFilterGroupTitle, expandableResultsCount);
    }
    // id holds the last lookup assigned, the one that came back null. The cast above never sets
    // id, so a failure here can only name one of the two child ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
