/*
 * Holds direct references to the views of one product variation item layout: a RelativeLayout root
 * with title, subtitle and price text views and a selection image. Both inflate overloads end in
 * bind, and bind can also wrap a view inflated elsewhere. It looks up each child once and throws
 * if one is absent, so callers read final fields instead of searching the tree.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ProductVariationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout variationItemContainer;

  @NonNull
  public final HtmlTextView variationItemPrice;

  @NonNull
  public final HtmlTextView variationItemSubtitle;

  @NonNull
  public final HtmlTextView variationItemTitle;

  @NonNull
  public final ImageView variationSelected;

  private ProductVariationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout variationItemContainer, @NonNull HtmlTextView variationItemPrice,
      @NonNull HtmlTextView variationItemSubtitle, @NonNull HtmlTextView variationItemTitle,
      @NonNull ImageView variationSelected) {
    this.rootView = rootView;
    this.variationItemContainer = variationItemContainer;
    this.variationItemPrice = variationItemPrice;
    this.variationItemSubtitle = variationItemSubtitle;
    this.variationItemTitle = variationItemTitle;
    this.variationSelected = variationSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductVariationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductVariationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root that bind needs rather than
    // the parent. The parent is still passed so its layout params apply. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.product_variation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductVariationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first missing
    // child. For example, if the price is found but the subtitle is not, id holds
    // R.id.variation_item_subtitle and the exception reports that name.
    missingId: {
      RelativeLayout variationItemContainer = (RelativeLayout) rootView;

      id = R.id.variation_item_price;
      HtmlTextView variationItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (variationItemPrice == null) {
        break missingId;
      }

      id = R.id.variation_item_subtitle;
      HtmlTextView variationItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (variationItemSubtitle == null) {
        break missingId;
      }

      id = R.id.variation_item_title;
      HtmlTextView variationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (variationItemTitle == null) {
        break missingId;
      }

      id = R.id.variation_selected;
      ImageView variationSelected = ViewBindings.findChildViewById(rootView, id);
      if (variationSelected == null) {
        break missingId;
      }

      return new ProductVariationItemBinding((RelativeLayout) rootView, variationItemContainer,
          variationItemPrice, variationItemSubtitle, variationItemTitle, variationSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
