/*
 * Binds the section_sbb_brand_header layout, whose root is a ShopByBrandHeaderView holding a title
 * HtmlTextView and a description HtmlTextView. inflate creates the tree and delegates to bind,
 * which casts the root first and then looks up the two text views in a fixed order. Callers read
 * the public fields and place getRoot in their hierarchy. A missing child throws instead of
 * leaving a field null.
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
import com.dortatia.android.sections.view.ShopByBrandHeaderView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionSbbBrandHeaderBinding implements ViewBinding {
  @NonNull
  private final ShopByBrandHeaderView rootView;

  @NonNull
  public final ShopByBrandHeaderView sbbBrandHeaderContainer;

  @NonNull
  public final HtmlTextView sbbBrandHeaderDescriptionTextView;

  @NonNull
  public final HtmlTextView sbbBrandHeaderTitleTextView;

  private SectionSbbBrandHeaderBinding(@NonNull ShopByBrandHeaderView rootView,
      @NonNull ShopByBrandHeaderView sbbBrandHeaderContainer,
      @NonNull HtmlTextView sbbBrandHeaderDescriptionTextView,
      @NonNull HtmlTextView sbbBrandHeaderTitleTextView) {
    this.rootView = rootView;
    this.sbbBrandHeaderContainer = sbbBrandHeaderContainer;
    this.sbbBrandHeaderDescriptionTextView = sbbBrandHeaderDescriptionTextView;
    this.sbbBrandHeaderTitleTextView = sbbBrandHeaderTitleTextView;
  }

  @Override
  @NonNull
  public ShopByBrandHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSbbBrandHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSbbBrandHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true the view is added
    // afterward, which requires a non-null parent.
    View root = inflater.inflate(R.layout.section_sbb_brand_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSbbBrandHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException even when both text views exist.
      ShopByBrandHeaderView sbbBrandHeaderContainer = (ShopByBrandHeaderView) rootView;

      id = R.id.sbbBrandHeaderDescriptionTextView;
      HtmlTextView sbbBrandHeaderDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (sbbBrandHeaderDescriptionTextView == null) {
        break missingId;
      }

      // Checked after the description, so if both are missing the exception names the description
      // id.
      id = R.id.sbbBrandHeaderTitleTextView;
      HtmlTextView sbbBrandHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sbbBrandHeaderTitleTextView == null) {
        break missingId;
      }

      return new SectionSbbBrandHeaderBinding(sbbBrandHeaderContainer,
          sbbBrandHeaderContainer, sbbBrandHeaderDescriptionTextView, sbbBrandHeaderTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
