/*
 * Binds the section_expandable_filter layout, whose root is a CoordinatorLayout, into nine typed
 * fields: two divider views, a status view, a button, a header, a RecyclerView and three
 * HtmlTextViews. inflate builds the tree and passes it to bind. bind checks the nine ids in a
 * fixed order, stops at the first that is absent and throws naming it. None of the fields is the
 * root itself; the root can be reached only through getRoot.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionExpandableFilterBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout. bind casts to that type only at the very end, after every child
   * was found.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as plain View, so any view type under this id satisfies the lookup, and callers get
   * only View methods on it; dividerLine below works the same way.
   */
  @NonNull
  public final View bottomDividerLine;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppStatusView expandableFilterAppStatusView;

  @NonNull
  public final ZuButton expandableFilterCtaButton;

  @NonNull
  public final ConstraintLayout expandableFilterHeader;

  @NonNull
  public final RecyclerView expandableFilterRecyclerview;

  @NonNull
  public final HtmlTextView expandableFilterTitle;

  @NonNull
  public final HtmlTextView expandableFilterTitleLeftArrow;

  @NonNull
  public final HtmlTextView filterClearButton;

  /**
   * Private, so instances come only from bind, after all nine lookups returned non-null.
   */
  private SectionExpandableFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomDividerLine, @NonNull View dividerLine,
      @NonNull AppStatusView expandableFilterAppStatusView,
      @NonNull ZuButton expandableFilterCtaButton,
      @NonNull ConstraintLayout expandableFilterHeader,
      @NonNull RecyclerView expandableFilterRecyclerview,
      @NonNull HtmlTextView expandableFilterTitle,
      @NonNull HtmlTextView expandableFilterTitleLeftArrow,
      @NonNull HtmlTextView filterClearButton) {
    this.rootView = rootView;
    this.bottomDividerLine = bottomDividerLine;
    this.dividerLine = dividerLine;
    this.expandableFilterAppStatusView = expandableFilterAppStatusView;
    this.expandableFilterCtaButton = expandableFilterCtaButton;
    this.expandableFilterHeader = expandableFilterHeader;
    this.expandableFilterRecyclerview = expandableFilterRecyclerview;
    this.expandableFilterTitle = expandableFilterTitle;
    this.expandableFilterTitleLeftArrow = expandableFilterTitleLeftArrow;
    this.filterClearButton = filterClearButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionExpandableFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionExpandableFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params. The false stops the inflater from adding
    // the view, which the next check does instead.
    View root = inflater.inflate(R.layout.section_expandable_filter, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, so a parent is
      // required whenever attaching is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionExpandableFilterBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the message names
      // bottom_divider_line before any later one.
      id = R.id.bottom_divider_line;
      View bottomDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerLine == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.expandable_filter_app_status_view;
      // The generic lookup is assigned to AppStatusView, so a view of another type under this id
      // throws ClassCastException rather than the missing-view error.
      AppStatusView expandableFilterAppStatusView = ViewBindings.findChildViewById(rootView, id);
      if (expandableFilterAppStatusView == null) {
        break missingId;
      }

      id = R.id.expandable_filter_cta_button;
      ZuButton expandableFilterCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (expandableFilterCtaButton == null) {
        break missingId;
      }

      id = R.id.expandable_filter_header;
      ConstraintLayout expandableFilterHeader = ViewBindings.findChildViewById(rootView, id);
      if (expandableFilterHeader == null) {
        break missingId;
      }

      id = R.id.expandable_filter_recyclerview;
      // The RecyclerView is only looked up here. Nothing in this class sets an adapter or layout
      // manager on it, so callers must do that before it shows rows.
      RecyclerView expandableFilterRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (expandableFilterRecyclerview == null) {
        break missingId;
      }

      id = R.id.expandable_filter_title;
      HtmlTextView expandableFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandableFilterTitle == null) {
        break missingId;
      }

      id = R.id.expandable_filter_title_left_arrow;
      HtmlTextView expandableFilterTitleLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandableFilterTitleLeftArrow == null) {
        break missingId;
      }

      id = R.id.filter_clear_button;
      HtmlTextView filterClearButton = ViewBindings.findChildViewById(rootView, id);
      if (filterClearButton == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes last. A root of another type whose children are all
      // present therefore throws ClassCastException rather than the missing-view error.
      return new SectionExpandableFilterBinding((CoordinatorLayout) rootView, bottomDividerLine,
          dividerLine, expandableFilterAppStatusView, expandableFilterCtaButton,
          expandableFilterHeader, expandableFilterRecyclerview, expandableFilterTitle,
          expandableFilterTitleLeftArrow, filterClearButton);
    }
    // The id still holds the last one tried, which is the one that was null. The message then
    // reads like "Missing required view with ID: com.dortatia.android:id/divider_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
