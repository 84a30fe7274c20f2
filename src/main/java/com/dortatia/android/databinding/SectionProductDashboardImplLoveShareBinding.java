/*
 * Binds the love-and-share section. Its layout is inflated into a supplied parent, which becomes
 * the root, and bind then finds a FavoriteButton and an AppCompatImageButton under it by id. Both
 * views are required, and the binding is only created once each lookup succeeds.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.FavoriteButton;

public final class SectionProductDashboardImplLoveShareBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as FavoriteButton, so the view with id dashboard_love must be that class or a subclass,
   * or the assignment in bind fails.
   */
  @NonNull
  public final FavoriteButton dashboardLove;

  @NonNull
  public final AppCompatImageButton dashboardShare;

  private SectionProductDashboardImplLoveShareBinding(@NonNull View rootView,
      @NonNull FavoriteButton dashboardLove, @NonNull AppCompatImageButton dashboardShare) {
    this.rootView = rootView;
    this.dashboardLove = dashboardLove;
    this.dashboardShare = dashboardShare;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardImplLoveShareBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.section_product_dashboard_impl_love_share, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionProductDashboardImplLoveShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.dashboard_love;
      // findChildViewById searches the descendants of rootView but not rootView itself, so the
      // button may be nested at any depth below the parent.
      FavoriteButton dashboardLove = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLove == null) {
        break missingId;
      }

      id = R.id.dashboard_share;
      AppCompatImageButton dashboardShare = ViewBindings.findChildViewById(rootView, id);
      if (dashboardShare == null) {
        break missingId;
      }

      return new SectionProductDashboardImplLoveShareBinding((View) rootView, dashboardLove,
          dashboardShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
