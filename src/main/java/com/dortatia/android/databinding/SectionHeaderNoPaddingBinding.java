/*
 * Binds the section_header_no_padding layout, rooted at a HeaderNoPaddingView, to its title and
 * subtitle text views. The root is also exposed as headerNoPaddingViewContainer, so the binding
 * holds two references to one view. Both inflate overloads end in bind, which throws if either
 * text view is missing.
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
import com.dortatia.android.sections.view.HeaderNoPaddingView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionHeaderNoPaddingBinding implements ViewBinding {
  @NonNull
  private final HeaderNoPaddingView rootView;

  @NonNull
  public final HtmlTextView headerNoPaddingSubtitleTextView;

  @NonNull
  public final HtmlTextView headerNoPaddingTitleTextView;

  /**
   * Set from the root itself, not from a child lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final HeaderNoPaddingView headerNoPaddingViewContainer;

  /**
   * Only bind calls this, and it passes the root twice, as rootView and as the container.
   */
  private SectionHeaderNoPaddingBinding(@NonNull HeaderNoPaddingView rootView,
      @NonNull HtmlTextView headerNoPaddingSubtitleTextView,
      @NonNull HtmlTextView headerNoPaddingTitleTextView,
      @NonNull HeaderNoPaddingView headerNoPaddingViewContainer) {
    this.rootView = rootView;
    this.headerNoPaddingSubtitleTextView = headerNoPaddingSubtitleTextView;
    this.headerNoPaddingTitleTextView = headerNoPaddingTitleTextView;
    this.headerNoPaddingViewContainer = headerNoPaddingViewContainer;
  }

  @Override
  @NonNull
  public HeaderNoPaddingView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderNoPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderNoPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below rather than by the inflater, so bind always gets the layout root;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.section_header_no_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderNoPaddingBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // The subtitle is looked up before the title, so when both are missing the error names
    // headerNoPaddingSubtitleTextView.
    missingId: {
      id = R.id.headerNoPaddingSubtitleTextView;
      HtmlTextView headerNoPaddingSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerNoPaddingSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.headerNoPaddingTitleTextView;
      HtmlTextView headerNoPaddingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerNoPaddingTitleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a HeaderNoPaddingView; this runs only after
      // both text lookups have passed.
      HeaderNoPaddingView headerNoPaddingViewContainer = (HeaderNoPaddingView) rootView;

      return new SectionHeaderNoPaddingBinding((HeaderNoPaddingView) rootView,
          headerNoPaddingSubtitleTextView, headerNoPaddingTitleTextView,
          headerNoPaddingViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
