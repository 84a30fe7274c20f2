/*
 * Binds the personalized_image_preview layout: a ConstraintLayout root holding a product image and
 * a text view. bind looks up both by id in order and throws naming the first one absent. Otherwise
 * it keeps them in final fields next to the root.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class PersonalizedImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final HtmlTextView productImageText;

  private PersonalizedImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView productImage, @NonNull HtmlTextView productImageText) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productImageText = productImageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static PersonalizedImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching, when asked, is done by addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.personalized_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedImagePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view. If both are
    // absent, only product_image is reported, because it is checked first.
    missingId: {
      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_image_text;
      HtmlTextView productImageText = ViewBindings.findChildViewById(rootView, id);
      if (productImageText == null) {
        break missingId;
      }

      // The root cast is done last. A root that is not a ConstraintLayout, but has both children
      // present, fails here with ClassCastException.
      return new PersonalizedImagePreviewBinding((ConstraintLayout) rootView, productImage,
          productImageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
