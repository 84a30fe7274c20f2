/*
 * Binds the review sort dropdown layout: a ConstraintLayout root holding one HtmlTextView from the
 * htmltextview library. Both inflate overloads end in bind, which finds that view or throws an
 * exception naming the missing id.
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

public final class ReviewDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HtmlTextView reviewSortHtmltextview;

  private ReviewDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull HtmlTextView reviewSortHtmltextview) {
    this.rootView = rootView;
    this.reviewSortHtmltextview = reviewSortHtmltextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params declared on the ConstraintLayout root are not kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout's own root for bind; attaching is handled in the next
    // step.
    View root = inflater.inflate(R.layout.review_dropdown, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.review_sort_htmltextview;
      // Only descendants of rootView are searched, so the HtmlTextView must sit beneath the root,
      // not be the root.
      HtmlTextView reviewSortHtmltextview = ViewBindings.findChildViewById(rootView, id);
      if (reviewSortHtmltextview == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws a
      // ClassCastException.
      return new ReviewDropdownBinding((ConstraintLayout) rootView, reviewSortHtmltextview);
    }
    // Only reached when the lookup above returned null; id still holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
