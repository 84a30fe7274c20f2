/*
 * Binds the similar items section, whose layout is inflated directly into a caller's parent, to a
 * label, a RecyclerView and a LinearLayout section. inflate attaches
 * R.layout.product_details_similar_items_section to parent and then binds parent itself, so the
 * binding's root is that parent. bind finds the three children in order and fails with a
 * NullPointerException naming the first missing id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ProductDetailsSimilarItemsSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HtmlTextView similarProductsLabel;

  @NonNull
  public final RecyclerView similarProductsList;

  @NonNull
  public final LinearLayout similarProductsSection;

  private ProductDetailsSimilarItemsSectionBinding(@NonNull View rootView,
      @NonNull HtmlTextView similarProductsLabel, @NonNull RecyclerView similarProductsList,
      @NonNull LinearLayout similarProductsSection) {
    this.rootView = rootView;
    this.similarProductsLabel = similarProductsLabel;
    this.similarProductsList = similarProductsList;
    this.similarProductsSection = similarProductsSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsSimilarItemsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent at runtime, since the NonNull annotation alone does not stop
    // one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.product_details_similar_items_section, parent);
    // Binding the parent rather than a new root means the lookups search all children of parent,
    // including views that were there before this inflation.
    return bind(parent);
  }

  @NonNull
  public static ProductDetailsSimilarItemsSectionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If the label and the list are found but the section is not, id ends at
    // R.id.similar_products_section when the break runs.
    missingId: {
      id = R.id.similar_products_label;
      HtmlTextView similarProductsLabel = ViewBindings.findChildViewById(rootView, id);
      if (similarProductsLabel == null) {
        break missingId;
      }

      id = R.id.similar_products_list;
      RecyclerView similarProductsList = ViewBindings.findChildViewById(rootView, id);
      if (similarProductsList == null) {
        break missingId;
      }

      id = R.id.similar_products_section;
      LinearLayout similarProductsSection = ViewBindings.findChildViewById(rootView, id);
      if (similarProductsSection == null) {
        break missingId;
      }

      // No cast is needed, because the root is kept as a plain View.
      return new ProductDetailsSimilarItemsSectionBinding(rootView, similarProductsLabel,
          similarProductsList, similarProductsSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
