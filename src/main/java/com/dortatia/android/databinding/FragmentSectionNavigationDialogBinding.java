/*
 * Gives typed access to the fragment_section_navigation_dialog layout, a LinearLayout root holding
 * a DialogHeaderView and a FrameLayout for the dialog content. The inflate overloads create the
 * tree and pass its root to bind. bind resolves both children by ID and fails with the resource
 * name of the first missing one.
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

public final class FragmentSectionNavigationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogHeaderView headerView;

  @NonNull
  public final FrameLayout navigationDialogContent;

  private FragmentSectionNavigationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DialogHeaderView headerView, @NonNull FrameLayout navigationDialogContent) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.navigationDialogContent = navigationDialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionNavigationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionNavigationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. Attaching is done separately,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_section_navigation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionNavigationDialogBinding bind(@NonNull View rootView) {
    int id;
    // The header is looked up before the content frame, so if both are absent the error names
    // header_view.
    missingId: {
      id = R.id.header_view;
      DialogHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.navigation_dialog_content;
      FrameLayout navigationDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (navigationDialogContent == null) {
        break missingId;
      }

      // Casting to LinearLayout here means a root of another type fails with ClassCastException
      // even though both children were found.
      return new FragmentSectionNavigationDialogBinding((LinearLayout) rootView, headerView,
          navigationDialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
