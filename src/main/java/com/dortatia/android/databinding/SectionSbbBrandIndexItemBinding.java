/*
 * Binds the section_sbb_brand_index_item layout, a ShopByBrandIndexItemView root holding one
 * HtmlTextView. inflate creates the tree and calls bind. bind finds the text view, casts the root
 * and returns the holder, or throws naming the absent id, so callers never see a half-filled
 * binding.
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
import com.dortatia.android.sections.view.ShopByBrandIndexItemView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionSbbBrandIndexItemBinding implements ViewBinding {
  @NonNull
  private final ShopByBrandIndexItemView rootView;

  @NonNull
  public final HtmlTextView sbbBrandIndexItemView;

  private SectionSbbBrandIndexItemBinding(@NonNull ShopByBrandIndexItemView rootView,
      @NonNull HtmlTextView sbbBrandIndexItemView) {
    this.rootView = rootView;
    this.sbbBrandIndexItemView = sbbBrandIndexItemView;
  }

  @Override
  @NonNull
  public ShopByBrandIndexItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSbbBrandIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSbbBrandIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the inflated view itself is what reaches
    // bind rather than parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.section_sbb_brand_index_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSbbBrandIndexItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.sbbBrandIndexItemView;
      // A null result means no such child was found, and the break below jumps past the return to
      // the throw.
      HtmlTextView sbbBrandIndexItemView = ViewBindings.findChildViewById(rootView, id);
      if (sbbBrandIndexItemView == null) {
        break missingId;
      }

      return new SectionSbbBrandIndexItemBinding((ShopByBrandIndexItemView) rootView,
          sbbBrandIndexItemView);
    }
    // For example, a layout lacking this view yields a message ending in id/sbbBrandIndexItemView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
