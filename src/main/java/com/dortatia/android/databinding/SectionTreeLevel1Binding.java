/*
 * Binds the section_tree_level_1 layout, whose root is a ConstraintLayout, and exposes its one
 * HtmlTextView child as textViewTreeLevel1. The inflate overloads create the view and delegate to
 * bind, which can also be called on an existing view. bind fails fast if the child is missing.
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

public final class SectionTreeLevel1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HtmlTextView textViewTreeLevel1;

  private SectionTreeLevel1Binding(@NonNull ConstraintLayout rootView,
      @NonNull HtmlTextView textViewTreeLevel1) {
    this.rootView = rootView;
    this.textViewTreeLevel1 = textViewTreeLevel1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionTreeLevel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionTreeLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the new root. The view is added on the following
    // lines when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.section_tree_level_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionTreeLevel1Binding bind(@NonNull View rootView) {
    // A missing child view is reported by its resource name.
    int id;
    // Leaving this labeled block by break bypasses construction, and id keeps the ID that was not
    // found for the message below.
    missingId: {
      id = R.id.text_view_tree_level_1;
      HtmlTextView textViewTreeLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTreeLevel1 == null) {
        break missingId;
      }

      // A root of a type other than ConstraintLayout makes this cast throw ClassCastException.
      return new SectionTreeLevel1Binding((ConstraintLayout) rootView, textViewTreeLevel1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
