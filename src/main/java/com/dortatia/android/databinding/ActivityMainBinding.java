/*
 * Binds the activity_main layout, whose root is an AppStatusView containing a ZuDrawerLayout, a
 * content frame with its wrapper, and two drawer frames. Inflating goes through inflate, which
 * creates the tree and passes the root to bind. bind checks the five children by id in a fixed
 * order and builds the holder only when all of them are present. The first absent child causes a
 * NullPointerException naming its id. appStatusView and rootView refer to the same root object.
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

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ZuDrawerLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout contentFrameWrapper;

  @NonNull
  public final ZuDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout leftNavigationDrawer;

  @NonNull
  public final FrameLayout rightCartDrawer;

  private ActivityMainBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout contentFrameWrapper, @NonNull ZuDrawerLayout drawerLayout,
      @NonNull FrameLayout leftNavigationDrawer, @NonNull FrameLayout rightCartDrawer) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.contentFrame = contentFrame;
    this.contentFrameWrapper = contentFrameWrapper;
    this.drawerLayout = drawerLayout;
    this.leftNavigationDrawer = leftNavigationDrawer;
    this.rightCartDrawer = rightCartDrawer;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; adding to it happens below and requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Every break leaves id set to the child whose lookup just failed, which is what the error
    // below reports.
    missingId: {
      // The root is taken as the status view before any lookup, so a root of the wrong type throws
      // ClassCastException before any missing child is reported.
      AppStatusView appStatusView = (AppStatusView) rootView;

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.content_frame_wrapper;
      FrameLayout contentFrameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameWrapper == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      // The drawer layout is found by id among the descendants, so it is a child of the status
      // view and not the root.
      ZuDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.left_navigation_drawer;
      FrameLayout leftNavigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigationDrawer == null) {
        break missingId;
      }

      id = R.id.right_cart_drawer;
      FrameLayout rightCartDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rightCartDrawer == null) {
        break missingId;
      }

      // Reached only when all five children were found, so every field is non-null.
      return new ActivityMainBinding((AppStatusView) rootView, appStatusView, contentFrame,
          contentFrameWrapper, drawerLayout, leftNavigationDrawer, rightCartDrawer);
    }
    // Converts the failing id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
