/*
 * Binds the section_expandable_filter_type layout: a LinearLayout root with an arrow, a subtitle
 * and a title, all HtmlTextViews. bind checks the arrow, casts the root, then checks the subtitle
 * and the title. It throws on the first absent id, naming it by its full resource name. The root
 * is returned by getRoot and also stored as expandableFilterContainer, so both refer to one view.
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

public final class SectionExpandableFilterTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlTextView expandableFilterArrow;

  @NonNull
  public final LinearLayout expandableFilterContainer;

  @NonNull
  public final HtmlTextView expandableFilterTypeSubtitle;

  @NonNull
  public final HtmlTextView expandableFilterTypeTitle;

  /**
   * Private, so bind is the only caller, and every field it receives has already been checked for
   * null.
   */
  private SectionExpandableFilterTypeBinding(@NonNull LinearLayout rootView,
      @NonNull HtmlTextView expandableFilterArrow,
      @NonNull LinearLayout expandableFilterContainer,
      @NonNull HtmlTextView expandableFilterTypeSubtitle,
      @NonNull HtmlTextView expandableFilterTypeTitle) {
    this.rootView = rootView;
    this.expandableFilterArrow = expandableFilterArrow;
    this.expandableFilterContainer = expandableFilterContainer;
    this.expandableFilterTypeSubtitle = expandableFilterTypeSubtitle;
    this.expandableFilterTypeTitle = expandableFilterTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionExpandableFilterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionExpandableFilterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The following check attaches the view, and it
    // fails with NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.section_expandable_filter_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionExpandableFilterTypeBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.expandable_filter_arrow;
      // The generic lookup is assigned to an HtmlTextView, so a view of another type under this id
      // throws ClassCastException here instead of the missing-view error.
      HtmlTextView expandableFilterArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandableFilterArrow == null) {
        break missingId;
      }

      // Cast after the arrow check and before the other two, so a wrong root type is reported only
      // when the arrow exists.
      LinearLayout expandableFilterContainer = (LinearLayout) rootView;

      id = R.id.expandable_filter_type_subtitle;
      // For a layout missing both subtitle and title, the message names
      // expandable_filter_type_subtitle, since that id is checked first.
      HtmlTextView expandableFilterTypeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (expandableFilterTypeSubtitle == null) {
        break missingId;
      }

      id = R.id.expandable_filter_type_title;
      HtmlTextView expandableFilterTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandableFilterTypeTitle == null) {
        break missingId;
      }

      return new SectionExpandableFilterTypeBinding((LinearLayout) rootView,
          expandableFilterArrow, expandableFilterContainer, expandableFilterTypeSubtitle,
          expandableFilterTypeTitle);
    }
    // Reached only through a break, so id is always one of the three child ids and never unset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
