/*
 * Binds the section_search_drill_in_v1 layout: a SearchDrillInV1View root with a title
 * HtmlTextView and a chevron HtmlTextView. inflate builds the tree and calls bind, which checks
 * the chevron, casts the root, then checks the title. The root is stored both as rootView and as
 * searchDrillInV1Container. A missing child throws with its id, so every field of a returned
 * binding is set.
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
import com.dortatia.android.sections.view.SearchDrillInV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionSearchDrillInV1Binding implements ViewBinding {
  @NonNull
  private final SearchDrillInV1View rootView;

  @NonNull
  public final HtmlTextView searchDrillInV1Chevron;

  /**
   * Same object as rootView and the value returned by getRoot.
   */
  @NonNull
  public final SearchDrillInV1View searchDrillInV1Container;

  @NonNull
  public final HtmlTextView searchDrillInV1Title;

  private SectionSearchDrillInV1Binding(@NonNull SearchDrillInV1View rootView,
      @NonNull HtmlTextView searchDrillInV1Chevron,
      @NonNull SearchDrillInV1View searchDrillInV1Container,
      @NonNull HtmlTextView searchDrillInV1Title) {
    this.rootView = rootView;
    this.searchDrillInV1Chevron = searchDrillInV1Chevron;
    this.searchDrillInV1Container = searchDrillInV1Container;
    this.searchDrillInV1Title = searchDrillInV1Title;
  }

  @Override
  @NonNull
  public SearchDrillInV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSearchDrillInV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSearchDrillInV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the new view, not parent, is returned to bind. attachToParent
    // true then needs a non-null parent.
    View root = inflater.inflate(R.layout.section_search_drill_in_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSearchDrillInV1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.searchDrillInV1Chevron;
      HtmlTextView searchDrillInV1Chevron = ViewBindings.findChildViewById(rootView, id);
      if (searchDrillInV1Chevron == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a missing chevron throws the missing-id exception
      // before a wrong root type could raise ClassCastException.
      SearchDrillInV1View searchDrillInV1Container = (SearchDrillInV1View) rootView;

      // Only the first missing view is reported: if both are absent, id still names the chevron.
      id = R.id.searchDrillInV1Title;
      HtmlTextView searchDrillInV1Title = ViewBindings.findChildViewById(rootView, id);
      if (searchDrillInV1Title == null) {
        break missingId;
      }

      return new SectionSearchDrillInV1Binding((SearchDrillInV1View) rootView,
          searchDrillInV1Chevron, searchDrillInV1Container, searchDrillInV1Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
