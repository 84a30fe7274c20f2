/*
 * Binds the section_brand_horizontal_v1 layout, whose root is a BrandsHorizontalV1View, to typed
 * fields for a linear container, a header layout and a sections recycler. inflate builds the tree
 * and passes its root to bind. bind checks each child id in turn and throws with the name of the
 * first one missing. The root itself is exposed twice, through getRoot and as
 * containerFrameBackground.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.BrandsHorizontalV1View;
import com.dortatia.android.sections.view.SectionsRecyclerViewImpl;

public final class SectionBrandHorizontalV1Binding implements ViewBinding {
  @NonNull
  private final BrandsHorizontalV1View rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Not a child view: bind assigns the root view itself to this field.
   */
  @NonNull
  public final BrandsHorizontalV1View containerFrameBackground;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final SectionsRecyclerViewImpl sectionRecycler;

  private SectionBrandHorizontalV1Binding(@NonNull BrandsHorizontalV1View rootView,
      @NonNull LinearLayout container, @NonNull BrandsHorizontalV1View containerFrameBackground,
      @NonNull RelativeLayout headerContainer,
      @NonNull SectionsRecyclerViewImpl sectionRecycler) {
    this.rootView = rootView;
    this.container = container;
    this.containerFrameBackground = containerFrameBackground;
    this.headerContainer = headerContainer;
    this.sectionRecycler = sectionRecycler;
  }

  @Override
  @NonNull
  public BrandsHorizontalV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBrandHorizontalV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached form, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBrandHorizontalV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added by hand afterwards, so the binding
    // always wraps the section root.
    View root = inflater.inflate(R.layout.section_brand_horizontal_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBrandHorizontalV1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.

    int id;

    // Each lookup sets id first, so a break leaves id naming the view just searched for.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, after container has already been found. A
      // root of another type throws ClassCastException at this point.
      BrandsHorizontalV1View containerFrameBackground = (BrandsHorizontalV1View) rootView;

      id = R.id.header_container;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.section_recycler;
      SectionsRecyclerViewImpl sectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecycler == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so both fields refer to the same
      // object.
      return new SectionBrandHorizontalV1Binding((BrandsHorizontalV1View) rootView, container,
          containerFrameBackground, headerContainer, sectionRecycler);
    }
    // Reached only through a break. If header_container is missing, for example, id holds
    // R.id.header_container here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
