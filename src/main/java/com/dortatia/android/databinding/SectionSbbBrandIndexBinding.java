/*
 * Binds the section_sbb_brand_index layout, whose ShopByBrandIndexView root wraps a
 * SectionsRecyclerViewImpl. inflate builds the tree and passes it to bind, which finds the list,
 * casts the root and returns a holder exposing both. Callers then use sbbBrandIndexRecyclerView
 * for the list and getRoot to place the view.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.SectionsRecyclerViewImpl;
import com.dortatia.android.sections.view.ShopByBrandIndexView;

public final class SectionSbbBrandIndexBinding implements ViewBinding {
  @NonNull
  private final ShopByBrandIndexView rootView;

  @NonNull
  public final SectionsRecyclerViewImpl sbbBrandIndexRecyclerView;

  private SectionSbbBrandIndexBinding(@NonNull ShopByBrandIndexView rootView,
      @NonNull SectionsRecyclerViewImpl sbbBrandIndexRecyclerView) {
    this.rootView = rootView;
    this.sbbBrandIndexRecyclerView = sbbBrandIndexRecyclerView;
  }

  @Override
  @NonNull
  public ShopByBrandIndexView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSbbBrandIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSbbBrandIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. The optional addView below
    // therefore needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_sbb_brand_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSbbBrandIndexBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.sbbBrandIndexRecyclerView;
      // A missing list skips the cast and goes straight to the throw, which names the
      // sbbBrandIndexRecyclerView resource.
      SectionsRecyclerViewImpl sbbBrandIndexRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sbbBrandIndexRecyclerView == null) {
        break missingId;
      }

      // Because the cast comes last, a wrong root type surfaces only once the list has been found.
      return new SectionSbbBrandIndexBinding((ShopByBrandIndexView) rootView, sbbBrandIndexRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
