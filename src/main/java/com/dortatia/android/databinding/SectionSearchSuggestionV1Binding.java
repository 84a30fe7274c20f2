/*
 * Binds the search suggestion layout, whose root is a SearchSuggestionV1View, to typed fields for
 * its icon and title text views. inflate builds the view tree and passes it to bind, which looks
 * up the two children in order and throws with the first missing id. The container field holds the
 * root itself.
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
import com.dortatia.android.sections.view.SearchSuggestionV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionSearchSuggestionV1Binding implements ViewBinding {
  @NonNull
  private final SearchSuggestionV1View rootView;

  @NonNull
  public final HtmlTextView searchSuggestionIcon;

  /**
   * Refers to the root view, so it is always the same object as getRoot().
   */
  @NonNull
  public final SearchSuggestionV1View searchSuggestionV1Container;

  @NonNull
  public final HtmlTextView searchSuggestionV1Title;

  private SectionSearchSuggestionV1Binding(@NonNull SearchSuggestionV1View rootView,
      @NonNull HtmlTextView searchSuggestionIcon,
      @NonNull SearchSuggestionV1View searchSuggestionV1Container,
      @NonNull HtmlTextView searchSuggestionV1Title) {
    this.rootView = rootView;
    this.searchSuggestionIcon = searchSuggestionIcon;
    this.searchSuggestionV1Container = searchSuggestionV1Container;
    this.searchSuggestionV1Title = searchSuggestionV1Title;
  }

  @Override
  @NonNull
  public SearchSuggestionV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSearchSuggestionV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSearchSuggestionV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.section_search_suggestion_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSearchSuggestionV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.searchSuggestionIcon;
      HtmlTextView searchSuggestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionIcon == null) {
        break missingId;
      }

      // Unlike the tile binding, the root cast happens after the icon lookup. A missing icon
      // therefore reports that id even if the root is the wrong type.
      SearchSuggestionV1View searchSuggestionV1Container = (SearchSuggestionV1View) rootView;

      id = R.id.searchSuggestionV1Title;
      HtmlTextView searchSuggestionV1Title = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionV1Title == null) {
        break missingId;
      }

      return new SectionSearchSuggestionV1Binding((SearchSuggestionV1View) rootView,
          searchSuggestionIcon, searchSuggestionV1Container, searchSuggestionV1Title);
    }
    // id still holds whichever lookup failed. A missing title with the icon present reports the
    // title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
