/*
 * Binds the section_event_filter layout, a CoordinatorLayout that holds a bottom sheet container,
 * a status view, a horizontally scrolling chip row, a filter list, two filter buttons, a title and
 * a type button container. The inflate methods create the tree and pass it to bind. bind resolves
 * all ten children by id before it builds the binding, so a caller either gets every field set or
 * an exception naming the first id that was not found. Field values are fixed at bind time and are
 * never reassigned.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ZuButton;

public final class SectionEventFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the bound view only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final AppStatusView filterAppStatusView;

  @NonNull
  public final LinearLayout filterChipviewLl;

  /**
   * Together with filterChipviewLl, it is looked up separately by its own id rather than reached
   * through a parent field, so each must carry its id in the layout.
   */
  @NonNull
  public final HorizontalScrollView filterHorizontalScrollview;

  @NonNull
  public final RecyclerView filterRecyclerview;

  @NonNull
  public final RelativeLayout filterRecyclerviewContainer;

  @NonNull
  public final ZuButton leftFilterButton;

  @NonNull
  public final ZuButton rightFilterButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout typeButtonContainer;

  private SectionEventFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheetContainer, @NonNull AppStatusView filterAppStatusView,
      @NonNull LinearLayout filterChipviewLl,
      @NonNull HorizontalScrollView filterHorizontalScrollview,
      @NonNull RecyclerView filterRecyclerview,
      @NonNull RelativeLayout filterRecyclerviewContainer, @NonNull ZuButton leftFilterButton,
      @NonNull ZuButton rightFilterButton, @NonNull AppCompatTextView title,
      @NonNull LinearLayout typeButtonContainer) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.filterAppStatusView = filterAppStatusView;
    this.filterChipviewLl = filterChipviewLl;
    this.filterHorizontalScrollview = filterHorizontalScrollview;
    this.filterRecyclerview = filterRecyclerview;
    this.filterRecyclerviewContainer = filterRecyclerviewContainer;
    this.leftFilterButton = leftFilterButton;
    this.rightFilterButton = rightFilterButton;
    this.title = title;
    this.typeButtonContainer = typeButtonContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEventFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionEventFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout params. Attaching is done by
    // the addView call, which throws a NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.section_event_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionEventFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The checks run in alphabetical id order, from bottom_sheet_container to
    // type_button_container, and stop at the first missing view. For example, if
    // left_filter_button and title are both absent, only left_filter_button appears in the
    // message.
    missingId: {
      id = R.id.bottom_sheet_container;
      RelativeLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.filter_app_status_view;
      AppStatusView filterAppStatusView = ViewBindings.findChildViewById(rootView, id);
      if (filterAppStatusView == null) {
        break missingId;
      }

      id = R.id.filter_chipview_ll;
      LinearLayout filterChipviewLl = ViewBindings.findChildViewById(rootView, id);
      if (filterChipviewLl == null) {
        break missingId;
      }

      id = R.id.filter_horizontal_scrollview;
      HorizontalScrollView filterHorizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (filterHorizontalScrollview == null) {
        break missingId;
      }

      id = R.id.filter_recyclerview;
      // filter_recyclerview is checked before filter_recyclerview_container, so if both are absent
      // the message names the list rather than its container.
      RecyclerView filterRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerview == null) {
        break missingId;
      }

      id = R.id.filter_recyclerview_container;
      RelativeLayout filterRecyclerviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerviewContainer == null) {
        break missingId;
      }

      id = R.id.left_filter_button;
      ZuButton leftFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (leftFilterButton == null) {
        break missingId;
      }

      id = R.id.right_filter_button;
      ZuButton rightFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (rightFilterButton == null) {
        break missingId;
      }

      // R.id.title is a generic id. findChildViewById returns the first matching view it finds
      // under the root, so any other view with this id that comes earlier in the tree would be
      // bound instead.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_button_container;
      LinearLayout typeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeButtonContainer == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only once all ten lookups have passed. A root of
      // another type then throws ClassCastException.
      return new SectionEventFilterBinding((CoordinatorLayout) rootView, bottomSheetContainer,
          filterAppStatusView, filterChipviewLl, filterHorizontalScrollview, filterRecyclerview,
          filterRecyclerviewContainer, leftFilterButton, rightFilterButton, title,
          typeButtonContainer);
    }
    // getResourceName builds the message from whichever id was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
