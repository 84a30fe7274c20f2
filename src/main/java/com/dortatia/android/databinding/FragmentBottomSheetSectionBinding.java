/*
 * Binds a bottom-sheet section layout: a LinearLayout root holding a DialogHeaderView and a
 * FrameLayout content area. bind resolves the content area, then the header, by ID. It returns a
 * binding only when both exist and otherwise throws with the missing view's resource name. The
 * inflate overloads only build the tree and delegate to bind.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.DialogHeaderView;

public final class FragmentBottomSheetSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetContent;

  @NonNull
  public final DialogHeaderView headerView;

  private FragmentBottomSheetSectionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomSheetContent, @NonNull DialogHeaderView headerView) {
    this.rootView = rootView;
    this.bottomSheetContent = bottomSheetContent;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentBottomSheetSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that inflate returns the layout root itself; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The content area is checked before the header, so if both are missing the error names
    // bottom_sheet_content.
    missingId: {
      id = R.id.bottom_sheet_content;
      FrameLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = R.id.header_view;
      DialogHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout with another root type
      // throws ClassCastException.
      return new FragmentBottomSheetSectionBinding((LinearLayout) rootView, bottomSheetContent,
          headerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
