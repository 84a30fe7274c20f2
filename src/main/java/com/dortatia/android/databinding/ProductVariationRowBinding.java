/*
 * Binds a product variation row: a LinearLayout root with three text views for size, quantity and
 * price. Inflating ends in bind, which resolves the three children in a fixed order and stops at
 * the first one missing, so a returned binding always has all three fields set.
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ProductVariationRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlTextView variationRowPrice;

  @NonNull
  public final HtmlTextView variationRowQty;

  @NonNull
  public final HtmlTextView variationRowSize;

  private ProductVariationRowBinding(@NonNull LinearLayout rootView,
      @NonNull HtmlTextView variationRowPrice, @NonNull HtmlTextView variationRowQty,
      @NonNull HtmlTextView variationRowSize) {
    this.rootView = rootView;
    this.variationRowPrice = variationRowPrice;
    this.variationRowQty = variationRowQty;
    this.variationRowSize = variationRowSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductVariationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductVariationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here rather than by the inflater so that the inflated row, not the
    // parent, reaches bind. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.product_variation_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductVariationRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is price, quantity, size, and id is updated before each search. If price and
    // quantity exist but size does not, the exception names R.id.variation_row_size.
    missingId: {
      id = R.id.variation_row_price;
      HtmlTextView variationRowPrice = ViewBindings.findChildViewById(rootView, id);
      if (variationRowPrice == null) {
        break missingId;
      }

      id = R.id.variation_row_qty;
      HtmlTextView variationRowQty = ViewBindings.findChildViewById(rootView, id);
      if (variationRowQty == null) {
        break missingId;
      }

      id = R.id.variation_row_size;
      HtmlTextView variationRowSize = ViewBindings.findChildViewById(rootView, id);
      if (variationRowSize == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root with all three ids that is
      // not a LinearLayout throws ClassCastException here.
      return new ProductVariationRowBinding((LinearLayout) rootView, variationRowPrice,
          variationRowQty, variationRowSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
