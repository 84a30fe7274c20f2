/*
 * Holds typed references to the card-based add-to-basket layout. inflate builds the view tree from
 * R.layout.add_to_basket_view and hands its root to bind. bind finds the three required children
 * by ID and either returns a binding over them or throws, naming the first ID it could not find.
 * All references are fixed at construction, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class AddToBasketViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ZuButton productAddToBasket;

  @NonNull
  public final HtmlTextView reviewTextView;

  private AddToBasketViewBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ZuButton productAddToBasket,
      @NonNull HtmlTextView reviewTextView) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.productAddToBasket = productAddToBasket;
    this.reviewTextView = reviewTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToBasketViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToBasketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root; the parent still supplies layout parameters. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.add_to_basket_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToBasketViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves this block with id still holding the ID that failed, so control skips the
    // return and reaches the throw below.
    missingId: {
      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.product_add_to_basket;
      ZuButton productAddToBasket = ViewBindings.findChildViewById(rootView, id);
      if (productAddToBasket == null) {
        break missingId;
      }

      id = R.id.review_text_view;
      HtmlTextView reviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewTextView == null) {
        break missingId;
      }

      // The root is only cast here, so a root that is not a CardView throws ClassCastException
      // even after every child is found.
      return new AddToBasketViewBinding((CardView) rootView, constraintLayout4, productAddToBasket,
          reviewTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
