/*
 * Binds the section_sbb_frame_v1 layout, a ShopByBrandFrameV1View root wrapping a
 * SectionsRecyclerViewImpl under the id shop_by_brand_frame_one_column. inflate builds the tree
 * and hands it to bind, which looks the list up, casts the root and returns a holder exposing the
 * list as shopByBrandFrameOneColumn.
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
import com.dortatia.android.sections.view.ShopByBrandFrameV1View;

public final class SectionSbbFrameV1Binding implements ViewBinding {
  @NonNull
  private final ShopByBrandFrameV1View rootView;

  @NonNull
  public final SectionsRecyclerViewImpl shopByBrandFrameOneColumn;

  private SectionSbbFrameV1Binding(@NonNull ShopByBrandFrameV1View rootView,
      @NonNull SectionsRecyclerViewImpl shopByBrandFrameOneColumn) {
    this.rootView = rootView;
    this.shopByBrandFrameOneColumn = shopByBrandFrameOneColumn;
  }

  @Override
  @NonNull
  public ShopByBrandFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSbbFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSbbFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching waits for the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_sbb_frame_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSbbFrameV1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.shop_by_brand_frame_one_column;
      SectionsRecyclerViewImpl shopByBrandFrameOneColumn = ViewBindings.findChildViewById(rootView, id);
      if (shopByBrandFrameOneColumn == null) {
        break missingId;
      }

      return new SectionSbbFrameV1Binding((ShopByBrandFrameV1View) rootView,
          shopByBrandFrameOneColumn);
    }
    // Reached only via the break. Since id still holds R.id.shop_by_brand_frame_one_column, the
    // message ends in id/shop_by_brand_frame_one_column.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
