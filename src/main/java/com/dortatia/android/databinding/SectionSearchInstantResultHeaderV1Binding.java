/*
 * Binds the section_search_instant_result_header_v1 layout, a SearchInstantResultHeaderV1View root
 * holding a single title HtmlTextView. inflate creates the tree and passes it to bind, which casts
 * the root, looks up the title and returns a holder. In that holder the root appears both as
 * rootView and as searchInstantResultHeaderV1Container. A missing title throws an exception naming
 * its id.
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
import com.dortatia.android.sections.view.SearchInstantResultHeaderV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionSearchInstantResultHeaderV1Binding implements ViewBinding {
  @NonNull
  private final SearchInstantResultHeaderV1View rootView;

  /**
   * Always the same object as rootView, since bind fills both from one cast.
   */
  @NonNull
  public final SearchInstantResultHeaderV1View searchInstantResultHeaderV1Container;

  @NonNull
  public final HtmlTextView searchInstantResultHeaderV1Title;

  private SectionSearchInstantResultHeaderV1Binding(@NonNull SearchInstantResultHeaderV1View rootView,
      @NonNull SearchInstantResultHeaderV1View searchInstantResultHeaderV1Container,
      @NonNull HtmlTextView searchInstantResultHeaderV1Title) {
    this.rootView = rootView;
    this.searchInstantResultHeaderV1Container = searchInstantResultHeaderV1Container;
    this.searchInstantResultHeaderV1Title = searchInstantResultHeaderV1Title;
  }

  @Override
  @NonNull
  public SearchInstantResultHeaderV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSearchInstantResultHeaderV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSearchInstantResultHeaderV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflated view itself reaches bind. attachToParent true
    // then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.section_search_instant_result_header_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSearchInstantResultHeaderV1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast runs before the title lookup, so a wrong root type raises ClassCastException even
      // when the title exists.
      SearchInstantResultHeaderV1View searchInstantResultHeaderV1Container = (SearchInstantResultHeaderV1View) rootView;

      id = R.id.searchInstantResultHeaderV1Title;
      HtmlTextView searchInstantResultHeaderV1Title = ViewBindings.findChildViewById(rootView, id);
      if (searchInstantResultHeaderV1Title == null) {
        break missingId;
      }

      return new SectionSearchInstantResultHeaderV1Binding((SearchInstantResultHeaderV1View) rootView,
          searchInstantResultHeaderV1Container, searchInstantResultHeaderV1Title);
    }
    // Only the title can fail here, so id always names R.id.searchInstantResultHeaderV1Title and
    // the message ends in id/searchInstantResultHeaderV1Title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
