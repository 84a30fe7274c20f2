/*
 * Binds section_highlight_savings_v1, whose root is a HighlightSavingsV1View, to its single HTML
 * title view. inflate builds the tree and passes it to bind, which either finds the title or
 * throws a NullPointerException naming the title's id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.highlightsavings.view.HighlightSavingsV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionHighlightSavingsV1Binding implements ViewBinding {
  @NonNull
  private final HighlightSavingsV1View rootView;

  /**
   * This is the only child the binding resolves; it is found by id beneath the root.
   */
  @NonNull
  public final HtmlTextView sectionHighlightSavingsV1Title;

  private SectionHighlightSavingsV1Binding(@NonNull HighlightSavingsV1View rootView,
      @NonNull HtmlTextView sectionHighlightSavingsV1Title) {
    this.rootView = rootView;
    this.sectionHighlightSavingsV1Title = sectionHighlightSavingsV1Title;
  }

  @Override
  @NonNull
  public HighlightSavingsV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHighlightSavingsV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the caller is responsible for adding the root. With attachToParent
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static SectionHighlightSavingsV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_highlight_savings_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHighlightSavingsV1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // There is only one lookup, so a break here can only carry the id of
    // section_highlight_savings_v1_title to the throw.
    missingId: {
      id = R.id.section_highlight_savings_v1_title;
      HtmlTextView sectionHighlightSavingsV1Title = ViewBindings.findChildViewById(rootView, id);
      if (sectionHighlightSavingsV1Title == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a wrong root type shows up as ClassCastException only
      // when the title exists.
      return new SectionHighlightSavingsV1Binding((HighlightSavingsV1View) rootView,
          sectionHighlightSavingsV1Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
