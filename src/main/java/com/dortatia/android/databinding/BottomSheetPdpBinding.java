/*
 * Gives typed references into the bottom_sheet_pdp layout: a CoordinatorLayout root with an
 * AppStatusView, two RelativeLayout containers, a RecyclerView, an AppCompatTextView title, a
 * FrameLayout and a ZuButton. Either inflate path builds the tree and calls bind. bind resolves
 * the seven children by id in a fixed order and constructs the binding only when every one is
 * present. A missing child ends bind with a NullPointerException carrying that child's resource
 * name, so a layout edit that drops or renames one of these ids fails on the first bind.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class BottomSheetPdpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final ZuButton doneButton;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout recyclerviewContainer;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final FrameLayout typeButtonContainer;

  /**
   * Private so the only instances come from bind, with all seven views already checked for null.
   */
  private BottomSheetPdpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppStatusView appStatusView, @NonNull RelativeLayout bottomSheetContainer,
      @NonNull ZuButton doneButton, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout recyclerviewContainer, @NonNull AppCompatTextView title,
      @NonNull FrameLayout typeButtonContainer) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.doneButton = doneButton;
    this.recyclerview = recyclerview;
    this.recyclerviewContainer = recyclerviewContainer;
    this.title = title;
    this.typeButtonContainer = typeButtonContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_pdp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPdpBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // If several views are absent, only the first in this order is reported; for example, a
    // missing done_button and recyclerview yields done_button, since it is searched first.
    missingId: {
      id = R.id.app_status_view;
      AppStatusView appStatusView = ViewBindings.findChildViewById(rootView, id);
      if (appStatusView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_container;
      RelativeLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.done_button;
      ZuButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview_container;
      RelativeLayout recyclerviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewContainer == null) {
        break missingId;
      }

      id = R.id.title;
      // The lookup result is cast on assignment, so a view with this id that is not an
      // AppCompatTextView throws ClassCastException instead of the missing-view error.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_button_container;
      FrameLayout typeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeButtonContainer == null) {
        break missingId;
      }

      // The cast of the root to CoordinatorLayout happens last, after every child lookup has
      // succeeded.
      return new BottomSheetPdpBinding((CoordinatorLayout) rootView, appStatusView,
          bottomSheetContainer, doneButton, recyclerview, recyclerviewContainer, title,
          typeButtonContainer);
    }
    // id here is whichever lookup broke out of the block, turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
