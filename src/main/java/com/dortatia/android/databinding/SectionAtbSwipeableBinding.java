/*
 * Binds the swipeable layout rooted at an ATBSwipeableView, returning its image FrameLayout, page
 * indicator and wrap-content view pager. Both inflate paths end in bind, which looks up the three
 * children in order and casts the root only when all are found. The first missing ID becomes the
 * NullPointerException message.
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

import com.viewpagerindicator.InfiniteCirclePageIndicator;
import com.dortatia.android.R;
import com.dortatia.android.sections.view.ATBSwipeableView;
import com.dortatia.android.ui.WrapContentHeightViewPager;

public final class SectionAtbSwipeableBinding implements ViewBinding {
  @NonNull
  private final ATBSwipeableView rootView;

  @NonNull
  public final FrameLayout atbImageContainer;

  @NonNull
  public final InfiniteCirclePageIndicator atbIndicator;

  @NonNull
  public final WrapContentHeightViewPager atbViewPager;

  /**
   * Private, so the three child references are always set from successful lookups in bind.
   */
  private SectionAtbSwipeableBinding(@NonNull ATBSwipeableView rootView,
      @NonNull FrameLayout atbImageContainer, @NonNull InfiniteCirclePageIndicator atbIndicator,
      @NonNull WrapContentHeightViewPager atbViewPager) {
    this.rootView = rootView;
    this.atbImageContainer = atbImageContainer;
    this.atbIndicator = atbIndicator;
    this.atbViewPager = atbViewPager;
  }

  @Override
  @NonNull
  public ATBSwipeableView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAtbSwipeableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAtbSwipeableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets bind receive the inflated ATBSwipeableView itself rather than parent.
    // Attaching is done here, and only when requested.
    View root = inflater.inflate(R.layout.section_atb_swipeable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAtbSwipeableBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is container, indicator, pager. A layout lacking both atb_indicator and
    // atb_view_pager reports atb_indicator, because id stops at the first failure.
    missingId: {
      id = R.id.atb_image_container;
      FrameLayout atbImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (atbImageContainer == null) {
        break missingId;
      }

      id = R.id.atb_indicator;
      InfiniteCirclePageIndicator atbIndicator = ViewBindings.findChildViewById(rootView, id);
      if (atbIndicator == null) {
        break missingId;
      }

      id = R.id.atb_view_pager;
      WrapContentHeightViewPager atbViewPager = ViewBindings.findChildViewById(rootView, id);
      if (atbViewPager == null) {
        break missingId;
      }

      // No separate public field holds the root. The cast throws ClassCastException if rootView is
      // not an ATBSwipeableView, and it is reached only after all three lookups pass.
      return new SectionAtbSwipeableBinding((ATBSwipeableView) rootView, atbImageContainer,
          atbIndicator, atbViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
