/*
 * Inflates the fragment_homepage_viewpager layout, or wraps a view that is already inflated, and
 * holds its ViewPager2 and TabLayout in final fields next to the root LinearLayout. Both inflate
 * overloads end in bind, and bind is the only place an instance is built, so a returned binding
 * has all three views non-null; otherwise bind has already thrown.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dortatia.android.R;

/**
 * A view binding class for the view fragment_homepage_viewpager.
 */
public final class FragmentHomepageViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final TabLayout viewpagerTabLayout;

  private FragmentHomepageViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 contentPager, @NonNull TabLayout viewpagerTabLayout) {
    this.rootView = rootView;
    this.contentPager = contentPager;
    this.viewpagerTabLayout = viewpagerTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // left to the next step, so attachToParent set to true needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_homepage_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before it searches. Breaking out of this labeled block
    // therefore leaves the ID of the first absent view for the message below.
    missingId: {
      id = R.id.content_pager;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.viewpager_tab_layout;
      TabLayout viewpagerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerTabLayout == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed, so a root that is not a LinearLayout fails
      // here with ClassCastException rather than the missing-view message.
      return new FragmentHomepageViewpagerBinding((LinearLayout) rootView, contentPager,
          viewpagerTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
