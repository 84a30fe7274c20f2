/*
 * Binds the product_option_item layout, whose root is a ProductCustomOptionView, to three
 * references: the root itself, a title HtmlTextView and a nested binding for an included
 * validation input layout. inflate creates the tree and defers to bind. bind looks up the two
 * children by id and wraps the second through ValidationTextInputLayoutBinding.bind. It throws
 * with the name of the first id it cannot find.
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
import com.dortatia.android.view.ProductCustomOptionView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ProductOptionItemBinding implements ViewBinding {
  @NonNull
  private final ProductCustomOptionView rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ProductCustomOptionView productCustomView;

  @NonNull
  public final HtmlTextView titleSpan;

  /**
   * Nested binding built from the included view, so that view's own children are reached through
   * this object.
   */
  @NonNull
  public final ValidationTextInputLayoutBinding validationTextInputLayout;

  private ProductOptionItemBinding(@NonNull ProductCustomOptionView rootView,
      @NonNull ProductCustomOptionView productCustomView, @NonNull HtmlTextView titleSpan,
      @NonNull ValidationTextInputLayoutBinding validationTextInputLayout) {
    this.rootView = rootView;
    this.productCustomView = productCustomView;
    this.titleSpan = titleSpan;
    this.validationTextInputLayout = validationTextInputLayout;
  }

  @Override
  @NonNull
  public ProductCustomOptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is this view, so it is cast directly rather than searched for;
      // findChildViewById never matches the root.
      ProductCustomOptionView productCustomView = (ProductCustomOptionView) rootView;

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      id = R.id.validation_text_input_layout;
      // Kept as a plain View because it is only handed to ValidationTextInputLayoutBinding.bind.
      // Anything that call throws is not caught here.
      View validationTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationTextInputLayout == null) {
        break missingId;
      }
      ValidationTextInputLayoutBinding binding_validationTextInputLayout = ValidationTextInputLayoutBinding.bind(validationTextInputLayout);

      return new ProductOptionItemBinding((ProductCustomOptionView) rootView, productCustomView,
          titleSpan, binding_validationTextInputLayout);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
