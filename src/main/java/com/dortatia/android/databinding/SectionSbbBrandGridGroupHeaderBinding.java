/*
 * Ties the section_sbb_brand_grid_group_header layout to a typed holder: inflate builds the view
 * tree and hands it to bind, which finds the one HtmlTextView under the root and casts the root to
 * ShopByBrandGroupItemView. A missing child stops binding with an exception naming the absent id,
 * so no instance ever holds a null view.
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
import com.dortatia.android.sections.view.ShopByBrandGroupItemView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionSbbBrandGridGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final ShopByBrandGroupItemView rootView;

  @NonNull
  public final HtmlTextView sbbGroupHeaderTextView;

  private SectionSbbBrandGridGroupHeaderBinding(@NonNull ShopByBrandGroupItemView rootView,
      @NonNull HtmlTextView sbbGroupHeaderTextView) {
    this.rootView = rootView;
    this.sbbGroupHeaderTextView = sbbGroupHeaderTextView;
  }

  @Override
  @NonNull
  public ShopByBrandGroupItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSbbBrandGridGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSbbBrandGridGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params without attaching the view. Attaching
    // happens below only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.section_sbb_brand_grid_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSbbBrandGridGroupHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.sbbGroupHeaderTextView;
      HtmlTextView sbbGroupHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (sbbGroupHeaderTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is some other view type.
      return new SectionSbbBrandGridGroupHeaderBinding((ShopByBrandGroupItemView) rootView, sbbGroupHeaderTextView);
    }
    // Reached only by the break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
