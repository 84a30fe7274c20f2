/*
 * Binds a brand-name item layout whose root is a ShopByBrandNameItemView holding one required
 * HtmlTextView; inflate inflates section_sbb_brand_grid_brand_name and passes the root to bind,
 * which looks up that child and builds the binding or throws NullPointerException naming its id.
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
import com.dortatia.android.sections.view.ShopByBrandNameItemView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionSbbBrandGridBrandNameBinding implements ViewBinding {
  @NonNull
  private final ShopByBrandNameItemView rootView;

  @NonNull
  public final HtmlTextView sbbBrandNameTextView;

  private SectionSbbBrandGridBrandNameBinding(@NonNull ShopByBrandNameItemView rootView,
      @NonNull HtmlTextView sbbBrandNameTextView) {
    this.rootView = rootView;
    this.sbbBrandNameTextView = sbbBrandNameTextView;
  }

  @Override
  @NonNull
  public ShopByBrandNameItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSbbBrandGridBrandNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSbbBrandGridBrandNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's LayoutParams here; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.section_sbb_brand_grid_brand_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSbbBrandGridBrandNameBinding bind(@NonNull View rootView) {
    HtmlTextView sbbBrandNameTextView = ViewBindings.findChildViewById(rootView, R.id.sbbBrandNameTextView);
    if (sbbBrandNameTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.sbbBrandNameTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs the root to be a ShopByBrandNameItemView; another root class throws
    // ClassCastException here after the child lookup has already passed.
    return new SectionSbbBrandGridBrandNameBinding((ShopByBrandNameItemView) rootView,
        sbbBrandNameTextView);
  }
}
