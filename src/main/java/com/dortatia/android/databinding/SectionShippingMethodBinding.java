/*
 * Binds the shipping method layout, rooted in a LinearLayout, to four required text views: two
 * address lines, a region and a title. inflate creates the tree and hands it to bind, which looks
 * the ids up in a fixed order and throws naming the first one missing. Unlike the other section
 * bindings in this package, the root is a plain LinearLayout, so getRoot returns that type.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class SectionShippingMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView sectionShippingAddress1;

  @NonNull
  public final AppCompatTextView sectionShippingAddress2;

  @NonNull
  public final AppCompatTextView sectionShippingRegion;

  @NonNull
  public final AppCompatTextView sectionShippingTitle;

  private SectionShippingMethodBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView sectionShippingAddress1,
      @NonNull AppCompatTextView sectionShippingAddress2,
      @NonNull AppCompatTextView sectionShippingRegion,
      @NonNull AppCompatTextView sectionShippingTitle) {
    this.rootView = rootView;
    this.sectionShippingAddress1 = sectionShippingAddress1;
    this.sectionShippingAddress2 = sectionShippingAddress2;
    this.sectionShippingRegion = sectionShippingRegion;
    this.sectionShippingTitle = sectionShippingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionShippingMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionShippingMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives only LayoutParams. addView below does the attaching, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.section_shipping_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionShippingMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.section_shipping_address1;
      // Each id is assigned before its lookup, so a break leaves id on the view that was not
      // found.
      AppCompatTextView sectionShippingAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionShippingAddress1 == null) {
        break missingId;
      }

      id = R.id.section_shipping_address2;
      AppCompatTextView sectionShippingAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionShippingAddress2 == null) {
        break missingId;
      }

      id = R.id.section_shipping_region;
      AppCompatTextView sectionShippingRegion = ViewBindings.findChildViewById(rootView, id);
      if (sectionShippingRegion == null) {
        break missingId;
      }

      // Checked last, so the title is reported missing only when both address views and the region
      // view were found.
      id = R.id.section_shipping_title;
      AppCompatTextView sectionShippingTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionShippingTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four children are found. A root of another type
      // then fails with ClassCastException.
      return new SectionShippingMethodBinding((LinearLayout) rootView, sectionShippingAddress1,
          sectionShippingAddress2, sectionShippingRegion, sectionShippingTitle);
    }
    // For example, if address2 and region are both missing, the message names
    // section_shipping_address2, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
