/*
 * Gives typed access to the fragment_search_results_frame_v1 layout, a SearchResultsFrameV1View
 * root with a FrameLayout body container and a floating search box. inflate creates the tree and
 * calls bind, which finds both children by ID before building the binding, so callers never
 * receive a partly filled instance.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.dortatia.android.R;
import com.dortatia.android.sections.view.SearchResultsFrameV1View;

public final class FragmentSearchResultsFrameV1Binding implements ViewBinding {
  @NonNull
  private final SearchResultsFrameV1View rootView;

  @NonNull
  public final FrameLayout searchResultsBodyContainer;

  @NonNull
  public final FloatingSearchView searchResultsSearchBox;

  private FragmentSearchResultsFrameV1Binding(@NonNull SearchResultsFrameV1View rootView,
      @NonNull FrameLayout searchResultsBodyContainer,
      @NonNull FloatingSearchView searchResultsSearchBox) {
    this.rootView = rootView;
    this.searchResultsBodyContainer = searchResultsBodyContainer;
    this.searchResultsSearchBox = searchResultsSearchBox;
  }

  @Override
  @NonNull
  public SearchResultsFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultsFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultsFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false. Attaching by hand
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_search_results_frame_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsFrameV1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run body container first, then search box; id is updated before each so the error
    // path knows which one failed.
    missingId: {
      id = R.id.search_results_body_container;
      FrameLayout searchResultsBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsBodyContainer == null) {
        break missingId;
      }

      id = R.id.search_results_search_box;
      FloatingSearchView searchResultsSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsSearchBox == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentSearchResultsFrameV1Binding((SearchResultsFrameV1View) rootView,
          searchResultsBodyContainer, searchResultsSearchBox);
    }
    // Turns the last attempted ID into its resource name, for example search_results_search_box
    // when only the search box is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
