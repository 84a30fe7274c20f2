/*
 * Binds the horizontal product section layout, whose root is a ProductHorizontalV1View. bind finds
 * two required children, a LinearLayout product container and a SectionsRecyclerViewImpl. If
 * either is missing, it throws NullPointerException naming the first one absent. The root itself
 * is exposed twice, through getRoot and as productContainerFrameBackground.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ProductHorizontalV1View;
import com.dortatia.android.sections.view.SectionsRecyclerViewImpl;

public final class SectionProductHorizontalV1Binding implements ViewBinding {
  @NonNull
  private final ProductHorizontalV1View rootView;

  @NonNull
  public final LinearLayout productContainer;

  /**
   * This is not a child view: it is the root object, exposed under this name.
   */
  @NonNull
  public final ProductHorizontalV1View productContainerFrameBackground;

  @NonNull
  public final SectionsRecyclerViewImpl sectionRecycler;

  private SectionProductHorizontalV1Binding(@NonNull ProductHorizontalV1View rootView,
      @NonNull LinearLayout productContainer,
      @NonNull ProductHorizontalV1View productContainerFrameBackground,
      @NonNull SectionsRecyclerViewImpl sectionRecycler) {
    this.rootView = rootView;
    this.productContainer = productContainer;
    this.productContainerFrameBackground = productContainerFrameBackground;
    this.sectionRecycler = sectionRecycler;
  }

  @Override
  @NonNull
  public ProductHorizontalV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductHorizontalV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProductHorizontalV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; it is attached below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.section_product_horizontal_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProductHorizontalV1Binding bind(@NonNull View rootView) {
    // On a missing child view, id holds its id when the block is left.
    int id;
    missingId: {
      // product_container is checked before section_recycler, so if both are absent only
      // product_container is reported.
      id = R.id.product_container;
      LinearLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root of the wrong type throws ClassCastException
      // after product_container is found but before section_recycler is searched for.
      ProductHorizontalV1View productContainerFrameBackground = (ProductHorizontalV1View) rootView;

      id = R.id.section_recycler;
      SectionsRecyclerViewImpl sectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecycler == null) {
        break missingId;
      }

      return new SectionProductHorizontalV1Binding((ProductHorizontalV1View) rootView, productContainer,
          productContainerFrameBackground, sectionRecycler);
    }
    // id holds whichever required id failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
