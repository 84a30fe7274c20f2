/*
 * Binds the fullscreen review pager layout: a CoordinatorLayout root containing left and right
 * ImageButtons, an InfiniteCirclePageIndicator and a WrapContentHeightViewPager. inflate builds
 * the tree and passes it to bind, which resolves the four children in a fixed order and fails on
 * the first one missing. The buttons, indicator and pager are only located here. Nothing in this
 * class connects the pager to the indicator or the buttons to page changes.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.InfiniteCirclePageIndicator;
import com.dortatia.android.R;
import com.dortatia.android.ui.WrapContentHeightViewPager;

public final class ReviewFullscreenPagerViewBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The left and right buttons are separate views with distinct ids, and missing either one stops
   * binding.
   */
  @NonNull
  public final ImageButton expandableBottomSheetAdvancerLeft;

  @NonNull
  public final ImageButton expandableBottomSheetAdvancerRight;

  @NonNull
  public final InfiniteCirclePageIndicator expandableBottomSheetIndicator;

  @NonNull
  public final WrapContentHeightViewPager expandableBottomSheetViewpager;

  private ReviewFullscreenPagerViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton expandableBottomSheetAdvancerLeft,
      @NonNull ImageButton expandableBottomSheetAdvancerRight,
      @NonNull InfiniteCirclePageIndicator expandableBottomSheetIndicator,
      @NonNull WrapContentHeightViewPager expandableBottomSheetViewpager) {
    this.rootView = rootView;
    this.expandableBottomSheetAdvancerLeft = expandableBottomSheetAdvancerLeft;
    this.expandableBottomSheetAdvancerRight = expandableBottomSheetAdvancerRight;
    this.expandableBottomSheetIndicator = expandableBottomSheetIndicator;
    this.expandableBottomSheetViewpager = expandableBottomSheetViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewFullscreenPagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's declared layout width and height are not kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewFullscreenPagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the CoordinatorLayout root, not the parent.
    View root = inflater.inflate(R.layout.review_fullscreen_pager_view, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewFullscreenPagerViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is left button, right button, indicator, pager. The first missing view is
    // the one named in the exception, even if later ones are missing too.
    missingId: {
      id = R.id.expandable_bottom_sheet_advancer_left;
      // findChildViewById searches beneath the root only. Its generic result is cast to the
      // declared type on assignment, so a view of the wrong class under a matching id throws a
      // ClassCastException.
      ImageButton expandableBottomSheetAdvancerLeft = ViewBindings.findChildViewById(rootView, id);
      if (expandableBottomSheetAdvancerLeft == null) {
        break missingId;
      }

      id = R.id.expandable_bottom_sheet_advancer_right;
      ImageButton expandableBottomSheetAdvancerRight = ViewBindings.findChildViewById(rootView, id);
      if (expandableBottomSheetAdvancerRight == null) {
        break missingId;
      }

      id = R.id.expandable_bottom_sheet_indicator;
      InfiniteCirclePageIndicator expandableBottomSheetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (expandableBottomSheetIndicator == null) {
        break missingId;
      }

      id = R.id.expandable_bottom_sheet_viewpager;
      WrapContentHeightViewPager expandableBottomSheetViewpager = ViewBindings.findChildViewById(rootView, id);
      if (expandableBottomSheetViewpager == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout, or the cast throws a ClassCastException.
      return new ReviewFullscreenPagerViewBinding((CoordinatorLayout) rootView,
          expandableBottomSheetAdvancerLeft, expandableBottomSheetAdvancerRight,
          expandableBottomSheetIndicator, expandableBottomSheetViewpager);
    }
    // Turns the id left by the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
