/*
 * Binds the section_brand_horizontal_v3 layout, rooted in a BrandsHorizontalV3View, to a nested
 * header binding and a sections recycler. The header child is located by id and then wrapped with
 * SectionHeaderV7Binding.bind, so its contents are reached through that binding's fields. inflate
 * creates the tree and defers to bind, which throws with the name of the first id it cannot find.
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
import com.dortatia.android.sections.view.BrandsHorizontalV3View;
import com.dortatia.android.sections.view.SectionsRecyclerViewImpl;

public final class SectionBrandHorizontalV3Binding implements ViewBinding {
  @NonNull
  private final BrandsHorizontalV3View rootView;

  /**
   * A binding for the included header rather than a view, built from the child found under
   * brand_horizontal_v3_header.
   */
  @NonNull
  public final SectionHeaderV7Binding brandHorizontalV3Header;

  @NonNull
  public final SectionsRecyclerViewImpl brandHorizontalV3Rv;

  private SectionBrandHorizontalV3Binding(@NonNull BrandsHorizontalV3View rootView,
      @NonNull SectionHeaderV7Binding brandHorizontalV3Header,
      @NonNull SectionsRecyclerViewImpl brandHorizontalV3Rv) {
    this.rootView = rootView;
    this.brandHorizontalV3Header = brandHorizontalV3Header;
    this.brandHorizontalV3Rv = brandHorizontalV3Rv;
  }

  @Override
  @NonNull
  public BrandsHorizontalV3View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBrandHorizontalV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached form, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBrandHorizontalV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done below so the binding wraps
    // the section root.
    View root = inflater.inflate(R.layout.section_brand_horizontal_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBrandHorizontalV3Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.brand_horizontal_v3_header;
      // Checked for presence first, and wrapped in its own binding only once it is known to exist.
      View brandHorizontalV3Header = ViewBindings.findChildViewById(rootView, id);
      if (brandHorizontalV3Header == null) {
        break missingId;
      }
      // An exception thrown inside this nested bind leaves the method before the recycler lookup,
      // so the id-based message below is not produced in that case.
      SectionHeaderV7Binding binding_brandHorizontalV3Header = SectionHeaderV7Binding.bind(brandHorizontalV3Header);

      id = R.id.brand_horizontal_v3_rv;
      SectionsRecyclerViewImpl brandHorizontalV3Rv = ViewBindings.findChildViewById(rootView, id);
      if (brandHorizontalV3Rv == null) {
        break missingId;
      }

      return new SectionBrandHorizontalV3Binding((BrandsHorizontalV3View) rootView,
          binding_brandHorizontalV3Header, brandHorizontalV3Rv);
    }
    // Reached only through a break. If brand_horizontal_v3_rv is absent, for example, the header
    // has already been bound and the message names the recycler id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
