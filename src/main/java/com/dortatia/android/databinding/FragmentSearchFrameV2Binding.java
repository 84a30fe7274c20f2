/*
 * Gives typed access to the fragment_search_frame_v2 layout: a SearchFrameV2View root holding a
 * floating search view, a tab layout with its frame, a ViewPager2 and a body FrameLayout. inflate
 * builds the tree and delegates to bind. bind looks up each child by ID in a fixed order and fails
 * on the first one absent, so a successful bind leaves every public field non-null. getRoot
 * returns the same object stored in searchFrameV2SearchViewContainer.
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
import androidx.viewpager2.widget.ViewPager2;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.tabs.TabLayout;
import com.dortatia.android.R;
import com.dortatia.android.sections.view.SearchFrameV2View;

public final class FragmentSearchFrameV2Binding implements ViewBinding {
  @NonNull
  private final SearchFrameV2View rootView;

  @NonNull
  public final FrameLayout searchFrameV2BodyContainer;

  @NonNull
  public final FloatingSearchView searchFrameV2SearchView;

  /**
   * Holds the root view itself, not a child; bind fills it by casting rootView rather than by an
   * ID lookup.
   */
  @NonNull
  public final SearchFrameV2View searchFrameV2SearchViewContainer;

  @NonNull
  public final TabLayout searchFrameV2TabContainer;

  @NonNull
  public final FrameLayout searchFrameV2TabFrame;

  @NonNull
  public final ViewPager2 searchFrameV2ViewPager;

  private FragmentSearchFrameV2Binding(@NonNull SearchFrameV2View rootView,
      @NonNull FrameLayout searchFrameV2BodyContainer,
      @NonNull FloatingSearchView searchFrameV2SearchView,
      @NonNull SearchFrameV2View searchFrameV2SearchViewContainer,
      @NonNull TabLayout searchFrameV2TabContainer, @NonNull FrameLayout searchFrameV2TabFrame,
      @NonNull ViewPager2 searchFrameV2ViewPager) {
    this.rootView = rootView;
    this.searchFrameV2BodyContainer = searchFrameV2BodyContainer;
    this.searchFrameV2SearchView = searchFrameV2SearchView;
    this.searchFrameV2SearchViewContainer = searchFrameV2SearchViewContainer;
    this.searchFrameV2TabContainer = searchFrameV2TabContainer;
    this.searchFrameV2TabFrame = searchFrameV2TabFrame;
    this.searchFrameV2ViewPager = searchFrameV2ViewPager;
  }

  @Override
  @NonNull
  public SearchFrameV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFrameV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFrameV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root that bind expects instead of
    // parent. parent is still used for layout params, and it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_search_frame_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFrameV2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break out of this block leaves it
    // naming the first view that was not found. For example, if the body container is present but
    // the search view is absent, the message below names search_frame_v2_search_view and the later
    // lookups never run.
    missingId: {
      id = R.id.search_frame_v2_body_container;
      FrameLayout searchFrameV2BodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchFrameV2BodyContainer == null) {
        break missingId;
      }

      id = R.id.search_frame_v2_search_view;
      FloatingSearchView searchFrameV2SearchView = ViewBindings.findChildViewById(rootView, id);
      if (searchFrameV2SearchView == null) {
        break missingId;
      }

      // Cast without a lookup: a root that is not a SearchFrameV2View throws ClassCastException
      // here, after the first two lookups have already passed.
      SearchFrameV2View searchFrameV2SearchViewContainer = (SearchFrameV2View) rootView;

      id = R.id.search_frame_v2_tab_container;
      TabLayout searchFrameV2TabContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchFrameV2TabContainer == null) {
        break missingId;
      }

      id = R.id.search_frame_v2_tab_frame;
      FrameLayout searchFrameV2TabFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrameV2TabFrame == null) {
        break missingId;
      }

      id = R.id.search_frame_v2_view_pager;
      ViewPager2 searchFrameV2ViewPager = ViewBindings.findChildViewById(rootView, id);
      if (searchFrameV2ViewPager == null) {
        break missingId;
      }

      return new FragmentSearchFrameV2Binding((SearchFrameV2View) rootView,
          searchFrameV2BodyContainer, searchFrameV2SearchView, searchFrameV2SearchViewContainer,
          searchFrameV2TabContainer, searchFrameV2TabFrame, searchFrameV2ViewPager);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message, and the missing view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
