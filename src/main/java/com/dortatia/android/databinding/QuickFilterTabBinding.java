/*
 * Binds a quick filter tab: a ConstraintLayout root holding the tab text and a bottom border view.
 * Inflating ends in bind, which finds both children by id and returns a binding only when both
 * exist.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class QuickFilterTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBorder;

  @NonNull
  public final HtmlTextView tabText;

  private QuickFilterTabBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBorder,
      @NonNull HtmlTextView tabText) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickFilterTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickFilterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the tab root. A non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.quick_filter_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickFilterTabBinding bind(@NonNull View rootView) {
    int id;
    // If bottom_border is missing, the block is left before tab_text is checked, so only the first
    // absent id is reported.
    missingId: {
      id = R.id.bottom_border;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.tab_text;
      HtmlTextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after both children are found.
      return new QuickFilterTabBinding((ConstraintLayout) rootView, bottomBorder, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
