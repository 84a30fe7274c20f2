/*
 * Binds the ineligible_product layout to typed references: an IneligibleProduct root plus four
 * children found by id, namely two HtmlTextView fields, a RectangleZuImageView and a LinearLayout.
 * Both inflate overloads build the view tree and pass it to bind, which either returns a binding
 * with every field set or throws.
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
import com.dortatia.android.view.IneligibleProduct;
import com.dortatia.android.view.RectangleZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class IneligibleProductBinding implements ViewBinding {
  @NonNull
  private final IneligibleProduct rootView;

  @NonNull
  public final HtmlTextView productDescription;

  @NonNull
  public final RectangleZuImageView productImage;

  @NonNull
  public final LinearLayout productTextContainer;

  @NonNull
  public final HtmlTextView productTitle;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private IneligibleProductBinding(@NonNull IneligibleProduct rootView,
      @NonNull HtmlTextView productDescription, @NonNull RectangleZuImageView productImage,
      @NonNull LinearLayout productTextContainer, @NonNull HtmlTextView productTitle) {
    this.rootView = rootView;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productTextContainer = productTextContainer;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public IneligibleProduct getRoot() {
    return rootView;
  }

  @NonNull
  public static IneligibleProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IneligibleProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.ineligible_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IneligibleProductBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Lookups run in a fixed order, and the first null breaks to the error path, so later ids are
    // not checked. Example: with product_image absent, product_description is found, product_image
    // is null, and the message ends in :id/product_image.
    missingId: {
      id = R.id.product_description;
      HtmlTextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_image;
      RectangleZuImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_text_container;
      LinearLayout productTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (productTextContainer == null) {
        break missingId;
      }

      id = R.id.product_title;
      HtmlTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // The root must be an IneligibleProduct. Any other type throws ClassCastException here,
      // after all four children were found.
      return new IneligibleProductBinding((IneligibleProduct) rootView, productDescription,
          productImage, productTextContainer, productTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
