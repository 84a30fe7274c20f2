/*
 * Binds the product details share and love section, which is inflated straight into a given parent
 * rather than under its own root. inflate adds R.layout.product_details_share_love_section to
 * parent and then calls bind on parent itself, so getRoot returns that parent and the lookups
 * search everything under it. bind finds the end date text, the two love button texts, the love
 * switcher and the share button in that order. It throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

public final class ProductDetailsShareLoveSectionBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever view bind was given; on the inflate path, that is
   * the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView productEndDate;

  @NonNull
  public final AppCompatTextView productLoveButtonTextOff;

  @NonNull
  public final AppCompatTextView productLoveButtonTextOn;

  @NonNull
  public final ViewSwitcher productLoveSwitcher;

  @NonNull
  public final ZuButton productShareButton;

  private ProductDetailsShareLoveSectionBinding(@NonNull View rootView,
      @NonNull AppCompatTextView productEndDate,
      @NonNull AppCompatTextView productLoveButtonTextOff,
      @NonNull AppCompatTextView productLoveButtonTextOn,
      @NonNull ViewSwitcher productLoveSwitcher, @NonNull ZuButton productShareButton) {
    this.rootView = rootView;
    this.productEndDate = productEndDate;
    this.productLoveButtonTextOff = productLoveButtonTextOff;
    this.productLoveButtonTextOn = productLoveButtonTextOn;
    this.productLoveSwitcher = productLoveSwitcher;
    this.productShareButton = productShareButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsShareLoveSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with an
    // explicit NullPointerException before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. That is why there is no
    // attach flag and why bind receives parent.
    inflater.inflate(R.layout.product_details_share_love_section, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductDetailsShareLoveSectionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If everything is present but the switcher, the break leaves id at R.id.product_love_switcher
    // and the share button is never searched.
    missingId: {
      id = R.id.product_end_date;
      AppCompatTextView productEndDate = ViewBindings.findChildViewById(rootView, id);
      if (productEndDate == null) {
        break missingId;
      }

      id = R.id.product_love_button_text_off;
      AppCompatTextView productLoveButtonTextOff = ViewBindings.findChildViewById(rootView, id);
      if (productLoveButtonTextOff == null) {
        break missingId;
      }

      id = R.id.product_love_button_text_on;
      AppCompatTextView productLoveButtonTextOn = ViewBindings.findChildViewById(rootView, id);
      if (productLoveButtonTextOn == null) {
        break missingId;
      }

      id = R.id.product_love_switcher;
      ViewSwitcher productLoveSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (productLoveSwitcher == null) {
        break missingId;
      }

      id = R.id.product_share_button;
      ZuButton productShareButton = ViewBindings.findChildViewById(rootView, id);
      if (productShareButton == null) {
        break missingId;
      }

      return new ProductDetailsShareLoveSectionBinding(rootView, productEndDate,
          productLoveButtonTextOff, productLoveButtonTextOn, productLoveSwitcher,
          productShareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
